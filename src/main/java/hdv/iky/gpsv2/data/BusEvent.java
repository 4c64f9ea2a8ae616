package hdv.iky.gpsv2.data;

import hdv.iky.gpsv2.data.model.FCMMessage;
import hdv.iky.gpsv2.data.model.MixDevice;

/**
 * Events posted on the default EventBus.
 */
public class BusEvent {

    /**
     * The chosen vehicle changed (DataManager.setMixDevice).
     */
    public static class EventDevice {
        public final MixDevice device;

        public EventDevice(MixDevice device) {
            this.device = device;
        }
    }

    /**
     * A push message arrived and was stored.
     */
    public static class EventFCMMessageReceived {
        public final FCMMessage message;

        public EventFCMMessageReceived(FCMMessage message) {
            this.message = message;
        }
    }

    /**
     * The map polled the vehicle's position.
     */
    public static class EventUpdateLocation {
    }

    /**
     * The home screen's action button was pressed.
     */
    public static class EventOnClickButtonAdd {
    }
}
