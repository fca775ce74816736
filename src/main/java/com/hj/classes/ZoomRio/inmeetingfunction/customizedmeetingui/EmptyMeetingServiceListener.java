/*
 * Gives each InMeetingServiceListener callback declared here an empty body, so an instance
 * registered with the meeting service drops every event it receives. It keeps no state and acts on
 * nothing, so the order or frequency of calls has no effect. Extending it lets a listener override
 * only the callbacks it needs and inherit silence for the rest, including callbacks whose handler
 * object is then simply dropped.
 */
package com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui;

import java.util.List;

import us.zoom.sdk.CameraControlRequestResult;
import us.zoom.sdk.CameraControlRequestType;
import us.zoom.sdk.ChatMessageDeleteType;
import us.zoom.sdk.FreeMeetingNeedUpgradeType;
import us.zoom.sdk.ICameraControlRequestHandler;
import us.zoom.sdk.IMeetingArchiveConfirmHandler;
import us.zoom.sdk.IMeetingInputUserInfoHandler;
import us.zoom.sdk.IRequestLocalRecordingPrivilegeHandler;
import us.zoom.sdk.InMeetingAudioController;
import us.zoom.sdk.InMeetingChatController;
import us.zoom.sdk.InMeetingChatMessage;
import us.zoom.sdk.InMeetingEventHandler;
import us.zoom.sdk.InMeetingServiceListener;
import us.zoom.sdk.LocalRecordingRequestPrivilegeStatus;
import us.zoom.sdk.MobileRTCFocusModeShareType;
import us.zoom.sdk.VideoQuality;
import us.zoom.sdk.ZoomSDKFileReceiver;
import us.zoom.sdk.ZoomSDKFileSender;
import us.zoom.sdk.ZoomSDKFileTransferInfo;

public class EmptyMeetingServiceListener implements InMeetingServiceListener {

	/**
	 * Per-user audio state is not recorded, so a subclass needing current audio status must
	 * override this.
	 */
	@Override
	public void onUserAudioStatusChanged(long userId, InMeetingServiceListener.AudioStatus audioStatus) {
		
	}

	@Override
	public void onUserVideoStatusChanged(long userId, InMeetingServiceListener.VideoStatus videoStatus) {
		
	}

	@Override
	public void onUserNamesChanged(List<Long> lstUserName) {
		
	}

	@Override
	public void onUserAudioTypeChanged(long userId) {
		
	}

	@Override
	public void onMyAudioSourceTypeChanged(int type) {
		
	}

	@Override
	public void onLowOrRaiseHandStatusChanged(long userId, boolean bLow) {
		
	}

	@Override
	public void onMeetingHostChanged(long userId) {
		
	}

	@Override
	public void onMeetingCoHostChange(long userId, boolean isCoHost) {
		
	}

	/**
	 * Incoming chat messages are discarded; the message object is not kept anywhere.
	 */
	@Override
	public void onChatMessageReceived(InMeetingChatMessage message) {
		
	}
	
	@Override
	public void onSinkMeetingVideoQualityChanged(VideoQuality videoQuality, long userId) {	
		
	}
	
	/**
	 * One of two onCameraControlRequestResult overloads; this one takes a boolean, the other a
	 * CameraControlRequestResult, and both do nothing.
	 */
	@Override
	public void onCameraControlRequestResult(long userId,boolean approved){
		
	}
	
    /**
     * The request handler is dropped without being called; an override that needs to respond must
     * use it, as this class keeps no reference.
     */
    @Override
    public void onCameraControlRequestReceived(long userId, CameraControlRequestType type, ICameraControlRequestHandler handler){
    	
    }
	
    @Override
    public void onRequestLocalRecordingPrivilegeChanged(LocalRecordingRequestPrivilegeStatus status){
    	
    }
    
    /**
     * Same pattern for local recording privilege requests: the handler argument goes unused.
     */
    @Override
    public void onLocalRecordingPrivilegeRequested(IRequestLocalRecordingPrivilegeHandler handler){
    	
    }
	
	/**
	 * Host requests to unmute or to start video (next method) get no response from this class.
	 */
	@Override
	public void onHostAskUnMute(long userId){
		
	}
	
	@Override
	public void onHostAskStartVideo(long userId){
		
	}
	
	@Override
	public void onActiveVideoUserChanged(long userId){
		
	}
	
	@Override
	public void onSinkPanelistChatPrivilegeChanged(InMeetingChatController.MobileRTCWebinarPanelistChatPrivilege privilege){
		
	}
	
	public void onDemoModeChanged(boolean isDemoMode){
		
	}

	@Override
	public void onSinkAttendeeChatPriviledgeChanged(int privilege) {
	}


	@Override
	public void onSinkAllowAttendeeChatNotification(int privilege){

	}
	@Override
	public void onSinkJoin3rdPartyTelephonyAudio(String dialIn){
		
	}

	/**
	 * Chat deletion notices are ignored along with their delete type.
	 */
	@Override
	public void onChatMsgDeleteNotification(String s, ChatMessageDeleteType chatMessageDeleteType) {

	}

	@Override
	public void onShareMeetingChatStatusChanged(boolean isDisable) {

	}
	@Override
	public void onAllowParticipantsStartVideoNotification(boolean b) {

	}

	@Override
	public void onAllowParticipantsShareWhiteBoardNotification(boolean b) {
		
	}

	@Override
	public void onAllowParticipantsRenameNotification(boolean b) {
		
	}

	@Override
	public void onAllowParticipantsUnmuteSelfNotification(boolean b) {
		
	}
	@Override
	public void onAllowParticipantsRequestCloudRecording(boolean b) {

	}

	/**
	 * Local recording status, cloud storage full and overall recording status changes are all
	 * ignored here.
	 */
	@Override
	public void onLocalRecordingStatus(long l, RecordingStatus recordingStatus) {
		
	}
	@Override
	public void onCloudRecordingStorageFull(long l) {

	}

	/**
	 * Permission names passed in are ignored; no Android permission prompt is raised here.
	 */
	@Override
	public void onPermissionRequested(String[] strings) {
		
	}



	@Override
	public void onMeetingActiveVideo(long l) {

	}

	@Override
	public void onFocusModeStateChanged(boolean b) {

	}

	@Override
	public void onFocusModeShareTypeChanged(MobileRTCFocusModeShareType mobileRTCFocusModeShareType) {

	}

	@Override
	public void onMuteOnEntryStatusChange(boolean b) {

	}

	@Override
	public void onSilentModeChanged(boolean b) {

	}

	/**
	 * This and the free-meeting upgrade callbacks below are all no-ops.
	 */
	@Override
	public void onFreeMeetingReminder(boolean b, boolean b1, boolean b2) {

	}

	@Override
	public void onFreeMeetingNeedToUpgrade(FreeMeetingNeedUpgradeType freeMeetingNeedUpgradeType, String s) {

	}

	@Override
	public void onFreeMeetingUpgradeToGiftFreeTrialStart() {

	}

	@Override
	public void onFreeMeetingUpgradeToGiftFreeTrialStop() {

	}

	@Override
	public void onFreeMeetingUpgradeToProMeeting() {

	}

	@Override
	public void onClosedCaptionReceived(String s, long l) {

	}

	@Override
	public void onRecordingStatus(RecordingStatus recordingStatus) {

	}

	@Override
	public void onFileTransferProgress(ZoomSDKFileTransferInfo zoomSDKFileTransferInfo) {

	}

	@Override
	public void onFileSendStart(ZoomSDKFileSender zoomSDKFileSender) {

	}

	@Override
	public void onFileReceived(ZoomSDKFileReceiver zoomSDKFileReceiver) {

	}

	/**
	 * Spotlight and video order lists (this and the next three methods) are never read, so their
	 * contents or nulls have no effect.
	 */
	@Override
	public void onSpotlightVideoChanged(List<Long> list) {

	}

	@Override
	public void onLocalVideoOrderUpdated(List<Long> list) {

	}

	@Override
	public void onHostVideoOrderUpdated(List<Long> list) {

	}

	@Override
	public void onFollowHostVideoOrderChanged(boolean b) {

	}

	/**
	 * Join and leave lists are ignored; a subclass tracking participants must override both
	 * onMeetingUserLeave and onMeetingUserJoin.
	 */
	@Override
	public void onMeetingUserLeave(List<Long> list) {

	}

	@Override
	public void onMeetingUserJoin(List<Long> list) {

	}

	@Override
	public void onMeetingTopicChanged(String s) {

	}

	@Override
	public void onMicrophoneStatusError(InMeetingAudioController.MobileRTCMicrophoneError mobileRTCMicrophoneError) {

	}

	@Override
	public void onUVCCameraStatusChange(String s, UVCCameraStatus uvcCameraStatus) {

	}

	/**
	 * Webinar name and email requests and user info requests (next method) are left to overrides;
	 * the handler is dropped.
	 */
	@Override
	public void onJoinWebinarNeedUserNameAndEmail(InMeetingEventHandler inMeetingEventHandler) {

	}

	@Override
	public void onJoinMeetingNeedUserInfo(IMeetingInputUserInfoHandler iMeetingInputUserInfoHandler) {

	}

	/**
	 * Both failure codes are discarded and nothing is logged.
	 */
	@Override
	public void onMeetingFail(int i, int i1) {

	}

	/**
	 * Leave completion is not observed here, so no cleanup runs when the meeting ends.
	 */
	@Override
	public void onMeetingLeaveComplete(long l) {

	}

	@Override
	public void onMeetingLockStatus(boolean b) {

	}

	@Override
	public void onMeetingUserUpdated(long userId){
		
	}
	@Override
	public void onWebinarNeedRegister(String s) {

	}
	@Override
	public void onParticipantProfilePictureStatusChange(boolean b) {

	}

	/**
	 * The archive confirmation handler is dropped unused.
	 */
	@Override
	public void onUserConfirmToStartArchive(IMeetingArchiveConfirmHandler iMeetingArchiveConfirmHandler) {

	}

	@Override
	public void onSuspendParticipantsActivities() {

	}

	@Override
	public void onInMeetingUserAvatarPathUpdated(long l) {

	}

	@Override
	public void onInvalidReclaimHostkey() {

	}

	@Override
	public void onAllHandsLowered() {
		
	}

	@Override
	public void onWebinarNeedInputScreenName(InMeetingEventHandler inMeetingEventHandler) {
		
	}

	/**
	 * Handlers for closing another meeting and for supplying a password or display name (next
	 * method) are dropped too.
	 */
	@Override
	public void onMeetingNeedCloseOtherMeeting(InMeetingEventHandler inMeetingEventHandler) {
		
    }

	/**
	 * Both flags and the handler are ignored; MeetingPasswordClickListener shows how an
	 * InMeetingEventHandler receives a name and password.
	 */
	@Override
	public void onMeetingNeedPasswordOrDisplayName(boolean b, boolean b1, InMeetingEventHandler inMeetingEventHandler) {
		
	}

    @Override
    public void onCameraControlRequestResult(long l, CameraControlRequestResult cameraControlRequestResult) {

    }

    @Override
    public void onActiveSpeakerVideoUserChanged(long l) {

    }

    @Override
    public void onAICompanionActiveChangeNotice(boolean b) {

    }

    /**
     * Like every other callback here it accepts its argument and returns at once.
     */
    @Override
    public void onVideoAlphaChannelStatusChanged(boolean b) {

    }
}
