// Stand-in for the unserved Zoom Meeting SDK: callbacks of a running meeting (none is running here, so none is called).
package us.zoom.sdk;

import java.util.List;

public interface InMeetingServiceListener {
    /**
     * Empty, like the other three enums below, while the SDK lists statuses in them, so only null
     * can be passed here.
     */
    enum AudioStatus {
    }

    enum VideoStatus {
    }

    enum RecordingStatus {
    }

    enum UVCCameraStatus {
    }

    void onUserAudioStatusChanged(long userId, AudioStatus audioStatus);

    void onUserVideoStatusChanged(long userId, VideoStatus videoStatus);

    void onUserNamesChanged(List<Long> lstUserName);

    void onUserAudioTypeChanged(long userId);

    void onMyAudioSourceTypeChanged(int type);

    void onLowOrRaiseHandStatusChanged(long userId, boolean bLow);

    void onMeetingHostChanged(long userId);

    void onMeetingCoHostChange(long userId, boolean isCoHost);

    void onChatMessageReceived(InMeetingChatMessage message);

    void onSinkMeetingVideoQualityChanged(VideoQuality videoQuality, long userId);

    void onCameraControlRequestResult(long userId, boolean approved);

    void onCameraControlRequestReceived(long userId, CameraControlRequestType type, ICameraControlRequestHandler handler);

    void onRequestLocalRecordingPrivilegeChanged(LocalRecordingRequestPrivilegeStatus status);

    void onLocalRecordingPrivilegeRequested(IRequestLocalRecordingPrivilegeHandler handler);

    void onHostAskUnMute(long userId);

    void onHostAskStartVideo(long userId);

    void onActiveVideoUserChanged(long userId);

    void onSinkPanelistChatPrivilegeChanged(InMeetingChatController.MobileRTCWebinarPanelistChatPrivilege privilege);

    void onSinkAttendeeChatPriviledgeChanged(int privilege);

    void onSinkAllowAttendeeChatNotification(int privilege);

    void onSinkJoin3rdPartyTelephonyAudio(String dialIn);

    void onChatMsgDeleteNotification(String s, ChatMessageDeleteType chatMessageDeleteType);

    void onShareMeetingChatStatusChanged(boolean isDisable);

    void onAllowParticipantsStartVideoNotification(boolean b);

    void onAllowParticipantsShareWhiteBoardNotification(boolean b);

    void onAllowParticipantsRenameNotification(boolean b);

    void onAllowParticipantsUnmuteSelfNotification(boolean b);

    void onAllowParticipantsRequestCloudRecording(boolean b);

    void onLocalRecordingStatus(long l, RecordingStatus recordingStatus);

    void onCloudRecordingStorageFull(long l);

    void onPermissionRequested(String[] strings);

    void onMeetingActiveVideo(long l);

    void onFocusModeStateChanged(boolean b);

    void onFocusModeShareTypeChanged(MobileRTCFocusModeShareType mobileRTCFocusModeShareType);

    void onMuteOnEntryStatusChange(boolean b);

    void onSilentModeChanged(boolean b);

    void onFreeMeetingReminder(boolean b, boolean b1, boolean b2);

    void onFreeMeetingNeedToUpgrade(FreeMeetingNeedUpgradeType freeMeetingNeedUpgradeType, String s);

    void onFreeMeetingUpgradeToGiftFreeTrialStart();

    void onFreeMeetingUpgradeToGiftFreeTrialStop();

    void onFreeMeetingUpgradeToProMeeting();

    void onClosedCaptionReceived(String s, long l);

    void onRecordingStatus(RecordingStatus recordingStatus);

    void onFileTransferProgress(ZoomSDKFileTransferInfo zoomSDKFileTransferInfo);

    void onFileSendStart(ZoomSDKFileSender zoomSDKFileSender);

    void onFileReceived(ZoomSDKFileReceiver zoomSDKFileReceiver);

    void onSpotlightVideoChanged(List<Long> list);

    void onLocalVideoOrderUpdated(List<Long> list);

    void onHostVideoOrderUpdated(List<Long> list);

    void onFollowHostVideoOrderChanged(boolean b);

    void onMeetingUserLeave(List<Long> list);

    void onMeetingUserJoin(List<Long> list);

    void onMeetingTopicChanged(String s);

    void onMicrophoneStatusError(InMeetingAudioController.MobileRTCMicrophoneError mobileRTCMicrophoneError);

    void onUVCCameraStatusChange(String s, UVCCameraStatus uvcCameraStatus);

    void onJoinWebinarNeedUserNameAndEmail(InMeetingEventHandler inMeetingEventHandler);

    void onJoinMeetingNeedUserInfo(IMeetingInputUserInfoHandler iMeetingInputUserInfoHandler);

    void onMeetingFail(int i, int i1);

    void onMeetingLeaveComplete(long l);

    void onMeetingLockStatus(boolean b);

    void onMeetingUserUpdated(long userId);

    void onWebinarNeedRegister(String s);

    void onParticipantProfilePictureStatusChange(boolean b);

    void onUserConfirmToStartArchive(IMeetingArchiveConfirmHandler iMeetingArchiveConfirmHandler);

    void onSuspendParticipantsActivities();

    void onInMeetingUserAvatarPathUpdated(long l);

    void onInvalidReclaimHostkey();

    void onAllHandsLowered();

    void onWebinarNeedInputScreenName(InMeetingEventHandler inMeetingEventHandler);

    void onMeetingNeedCloseOtherMeeting(InMeetingEventHandler inMeetingEventHandler);

    void onMeetingNeedPasswordOrDisplayName(boolean b, boolean b1, InMeetingEventHandler inMeetingEventHandler);

    void onCameraControlRequestResult(long l, CameraControlRequestResult cameraControlRequestResult);

    void onActiveSpeakerVideoUserChanged(long l);

    void onAICompanionActiveChangeNotice(boolean b);

    void onVideoAlphaChannelStatusChanged(boolean b);
}
