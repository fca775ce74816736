// Stand-in for the unserved Zoom Meeting SDK: meeting audio controller; only its microphone error kind is used here.
package us.zoom.sdk;

public interface InMeetingAudioController {
    enum MobileRTCMicrophoneError {
    }
}
