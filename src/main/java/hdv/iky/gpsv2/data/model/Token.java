/*
 * Holds an access token parsed from JSON with Gson, builds the authorization value from it and
 * checks whether it has expired. Fields start as empty strings and 0, so a token with missing keys
 * fails isValid instead of throwing.
 */
package hdv.iky.gpsv2.data.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class Token {

    /**
     * The empty default keeps isValid's isEmpty call from throwing when Gson finds no access_token
     * key.
     */
    private String access_token = "";
    /**
     * isValid compares it with the current epoch time in seconds, so it holds an absolute expiry
     * moment, not a duration.
     */
    private long expires_in = 0;
    private String token_type = "";
    private String scope = "";
    private String refresh_token = "";


    public static Token objectFromData(String str) {

        return new Gson().fromJson(str, Token.class);
    }

    public static List<Token> arrayTokenFromData(String str) {

        Type listType = new TypeToken<ArrayList<Token>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public long getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(int expires_in) {
        this.expires_in = expires_in;
    }

    public String getToken_type() {
        return token_type;
    }

    public void setToken_type(String token_type) {
        this.token_type = token_type;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    /**
     * Joins the type and the token with one space, so Bearer and abc give "Bearer abc". It returns
     * an empty string when either part is null.
     */
    public String getAuthorization() {
        if (token_type != null && access_token != null) {
            return token_type + " " + access_token;
        }
        return "";
    }

    /**
     * Valid only when a token is present and its expiry second has not passed. With now at 1000,
     * expires_in 1000 is still valid and 999 is not.
     */
    public boolean isValid() {
        final long now = System.currentTimeMillis() / 1000;
        if (access_token.isEmpty()) return false;
        return expires_in >= now;
    }

    @Override
    public String toString() {
        return "Token{" +
                "access_token='" + access_token + '\'' +
                ", expires_in=" + expires_in +
                ", token_type='" + token_type + '\'' +
                ", scope='" + scope + '\'' +
                ", refresh_token='" + refresh_token + '\'' +
                '}';
    }
}
