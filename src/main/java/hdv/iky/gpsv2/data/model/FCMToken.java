/*
 * FCM token holder that keeps the current and previous token, an updated flag, and two timestamps
 * in epoch seconds. isNeedUpdate combines these to decide whether the token must be sent again.
 */
package hdv.iky.gpsv2.data.model;

public class FCMToken {
    String token;
    String tokenPre;

    private long createdAt;
    private long updatedAt;

    boolean updated;

    public FCMToken() {
        this.token = "";
        this.tokenPre = "";
        this.updated = false;
        this.createdAt = System.currentTimeMillis() / 1000l;
        this.updatedAt = System.currentTimeMillis() / 1000l;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String newToken) {
        // createdAt is reset only when the token actually changes, so setting the same value again
        // keeps the old time.
        if (!this.token.equals(newToken))
        {
            this.createdAt = System.currentTimeMillis() / 1000l;
        }
        this.token = newToken;
    }

    public String getTokenPre() {
        return tokenPre;
    }

    public void setTokenPre(String tokenPre) {
        this.tokenPre = tokenPre;
    }

    public boolean isUpdated() {
        return updated;
    }

    public void setUpdated(boolean updated) {
        this.updated = updated;
        // updatedAt is refreshed on every call, whether the flag is set to true or false.
        this.updatedAt = System.currentTimeMillis() / 1000l;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public boolean isNeedUpdate()
    {
        // This returns true in three cases: the token was never marked updated, it differs from
        // tokenPre, or more than three days have passed since setUpdated last ran.
        if (!updated)
            return true;
        if (!token.equals(tokenPre))
            return true;
        // 3 * 24 * 60 * 60 is 259200 seconds. For example, with updatedAt 1000 and the current
        // time 260201, the gap is 259201, which is greater than 259200, so this returns true.
        if ((System.currentTimeMillis() / 1000l - updatedAt) > (3 * 24 * 60 * 60l))
            return true;
        return false;
    }
}
