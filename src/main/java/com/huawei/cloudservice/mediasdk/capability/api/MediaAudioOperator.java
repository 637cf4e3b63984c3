package com.huawei.cloudservice.mediasdk.capability.api;

/**
 * 音频功能定义
 */
public interface MediaAudioOperator {

    /**
     * The interface enables/disables the local audio capture.
     *
     * @param enable Sets whether to disable the local audio function.
     * - true: Enable the local audio function (default). <br>
     * - false: Disable the local audio function.
     * @return The method returns 0 when executed successfully.
     */
    int enableLocalAudio(boolean enable);

    /**
     * The interface stops or resumes publishing the local audio stream.
     *
     * @param mute Sets whether to stop publishing the local audio stream.
     * - true：Stop publishing the local audio stream.
     * - false：Continue publishing the local audio stream (default).
     * @return The method returns 0 when executed successfully.
     */
    int muteLocalAudioStream(boolean mute);

    /**
     * The interface stops or resumes subscribing to all remote users' audio streams.
     *
     * @param mute Sets whether to stop subscribing to all remote users' audio streams.
     * - true：Stop subscribing to all remote users' audio streams.
     * - false：Resume subscribing to all remote users' audio streams (default).
     * @return The method returns 0 when executed successfully.
     */
    int muteAllRemoteAudioStreams(boolean mute);

    /**
     * The interface is used to default the remote audio stream on/off.
     * Then you start or restart SDK engine, the settings are enabled. Even if you leave the current channel, the settings are still in effect.
     *
     * @param mute Sets whether to stop subscribing to all remote users' audio streams.
     * - true：Stop subscribing to all remote users' audio streams.
     * - false：Subscribes to all remote users' audio streams (default).
     * @return The method returns 0 when executed successfully.
     */
    int setDefaultMuteAllRemoteAudioStreams(boolean mute);

    /**
     * The interface stops or resumes receiving audio stream from the specified remote users.
     *
     * @param uid The user id of the specified remote user.
     * @param mute Sets whether to stop receiving the specified remote user's audio streams.
     * - true：Stop receiving the specified remote user's audio streams.
     * - false：Receive the specified remote user's audio streams (default).
     * @return The method returns 0 when executed successfully.
     */
    int muteRemoteAudioStream(String uid, boolean mute);

    /**
     * The interface enables the volume indication function.
     *
     * @param interval Sets the time interval from the volume result reported to the app.
     * - <=0：Disables the volume indication callback function.
     * - >0：Volume indication interval, in milliseconds. It is recommended to set this parameter to a value greater than 200 .
     * @param smooth Sets the sensitivity of the local volume result.
     * - Range: [0,10], the recommended value is 3.
     * - The larger the value, the more sensitive.
     * @param needaudiosdk Reserved parameters.
     * @return The method returns 0 when executed successfully.
     */
    int enableAudioVolumeIndication(int interval, int smooth, boolean needaudiosdk);

    /**
     * The interface sets the status of the loudspeaker.
     *
     * @param enabled Sets whether to stop loudspeaker playback.
     * - true ：Stop loudspeaker playback and route the audio to the earpiece or headset.
     * - false：Resume loudspeaker playback and route the audio to the loudspeaker(default).
     * @return The method returns 0 when executed successfully.
     */
    int setEnableSpeakerphone(boolean enabled);

    /**
     * The interface queries whether the loudspeaker is enabled.
     *
     * @return Whether the loudspeaker is enabled.
     */
    boolean isSpeakerphoneEnabled();

    /**
     * The interface enables or disables audio howling detection.
     *
     * @param enabled Sets whether to enable audio howling detection.
     * - true ：enable the detection.
     * - false：disable the detection(default).
     * @return The method returns 0 when executed successfully.
     */
    int enableHowlingDetect(boolean enabled);

    /**
     * The interface adjusts the recording volume.
     *
     * @param volume Sets the recording volume. The value range is [0-400] , the default value is 100.
     *               The base is 100.
     * - volume ≤ 100：indicates to decrease the recording volume.
     * - volume  > 100：indicates to increase the recording volume.
     * @return The method returns 0 when executed successfully.
     */
    int adjustRecordingVolume(int volume);

    /**
     * The interface sets the recording volume.
     *
     * @param volume Sets the recording volume.
     * @return The method returns 0 when executed successfully.
     */
    int setRecordingVolume(int volume);

    /**
     * The interface adjusts the playback volume.
     *
     * @param volume Set playout volume. The volume can be adjusted in the range of [0,400], where 0 means mute and 400 means 4 times the original volume value ((amplify effect)). The default value is 100.
     * @return The method returns 0 when executed successfully.
     */
    int setPlaybackVolume(int volume);

    /**
     * The interface configures audio quality and the audio scene.
     *
     * @param profile Sets Audio quality.
     * - 0 ：audio quality is medium.
     * - 1 ：audio quality is high(default).
     * @param scenario Sets Audio Scenarios.
     * - 0 ：Audio scenario is conference (default).
     * - 1 ：Audio scenario is music.
     * @return The method returns 0 when executed successfully.
     */
    int setAudioProfile(@AudioQuality int profile, @AudioSceneMode int scenario);

    /**
     * Audio quality.
     */
    @interface AudioQuality {
        /**
         * Audio quality is medium.
         */
        int AUDIO_QUALITY_LEVEL_DFT = 0;
        /**
         * Audio quality is high.
         */
        int AUDIO_QUALITY_LEVEL_ONE = 1;
    }

    /**
     * Audio Scenarios.
     */
    @interface AudioSceneMode {
        /**
         * Audio scenario is conference.
         */
        int AUDIO_SCENE_CONFERENCEMODE = 0;
        /**
         * Audio scenario is music.
         */
        int AUDIO_SCENE_MUSICMODE = 1;
    }

    /**
     * Send SEI message.
     * This API can send simple SEI messages with a maximum of 100 bytes.
     * The messages are added to the media stream and then sent along with the streams to every user in the channel.
     * The user decides whether to receive and parse the messages.
     * If the SEI data is a large volume, the SDK can only send a packet, so there are strict restrictions on congestion control, and the data are easily discarded.
     * To ensure that the message is sent, set repeateCount to call this method multiple times to repeat sending the message.
     *
     * @param content The content of the message.
     * @param repeatCount Repeat send counts. The range is [1-5].
     * @return The method returns 0 when executed successfully.
     */
    int sendAudioSEIMsg(String content, int repeatCount);

    /**
     * The interface enables or disables external audio capture.
     *
     * @param enable Whether to enable external audio capture.
     * - true: disable the function.
     * - false: enable the function(default).
     * @param sampleRate AudioSample rate:
     * - 8000;
     * - 16000;
     * - 32000;
     * - 44100;
     * - 48000;
     * - 441000.
     * @param channels Number of channels:1/2.

     */
    void setExternalAudioSource(boolean enable, int sampleRate, int channels);

    /**
     * The interface sets whether to enable external audio frame data output and input.
     *
     * @param localInputEnable Set whether to enable external audio frame data input callback(pushExternalAudioFrame).
     * - true：enable the callback.
     * - false：disable the callback(default).
     * @param remoteOutputEnable Set whether to enable external audio frame data output callback(OnExtAudioRemoteFrame).
     * - true：enable the callback.
     * - false：disable the callback(default).
     * @return The method returns 0 when executed successfully.
     */
    int setExternalAudioFrameOutputEnable(boolean localInputEnable, boolean remoteOutputEnable);

    /**
     * The interface pushes audio data to the SDK.
     *
     * @param buffer Audio data. Audio-Video data is only support pcm format. One frame of data must be the byte number of 1/100 seconds .
     * @param captureTimeMs Set pcm capture time, the unit is millisecond(ms).
     * @return The method returns 0 when executed successfully.
     */
    int pushExternalAudioFrame(byte[] buffer, long captureTimeMs);

    /**
     * The interface starts playing the music file, mixing the music with the microphone audio or replacing the microphone audio.
     *
     * @param filePath Specify the full path of the music file or online music URL(supports URL http or https protocol).
     *  supported format:
     *  - m4a;
     *  - mp3;
     *  - aac;
     *  - 3gp;
     *  - wma.
     * @param replace Set whether to replace the microphone audio stream with the music stream.
     * - true：Replace the microphone her voice with the music stream. If the accompaniment is shorter than the file, the media engine will stop the accompaniment immediately. However, if loopback is set to true, the remote party can still hear the loopback audio. If the accompaniment is shorter than the file, the loop will not stop unless the loop is stopped.
     * - false：The music file is mixed with the microphone audio (default).
     * @param loop Earphone monitoring:
     * true：Audio loop playback (infinite loop).
     * false：Not loop (default).
     * @param playbackVolume Set the playout volume of the mixing track. The volume can be adjusted in the range of [0,100]. The default value is 100, 0 means mute, 100 means the original volume.
     *
     * @return The method returns 0 when executed successfully.
     */
    int startAudioMixing(String filePath, boolean replace, boolean loop, int playbackVolume);

    /**
     * The interface starts playing the music file, mixing the music with the microphone audio or replacing the microphone audio.
     *
     * @param filePath Specify the full path of the music file or online music URL(supports URL http or https protocol).
     *  supported format:
     *  - m4a;
     *  - mp3;
     *  - aac;
     *  - 3gp;
     *  - wma.
     * @param replace Set whether to replace the microphone audio stream with the music stream.
     * - true：Replace the microphone her voice with the music stream. If the accompaniment is shorter than the file, the media engine will stop the accompaniment immediately. However, if loopback is set to true, the remote party can still hear the loopback audio. If the accompaniment is shorter than the file, the loop will not stop unless the loop is stopped.
     * - false：The music file is mixed with the microphone audio (default).
     * @param loop Earphone monitoring:
     * true：Audio loop playback (infinite loop).
     * false：Not loop (default).
     * @param playbackVolume Set the playout volume of the mixing track. The volume can be adjusted in the range of [0,100]. The default value is 100, 0 means mute, 100 means the original volume.
     * @param startPos Set the start pos, the unit is milliseconds(ms).
     * @return The method returns 0 when executed successfully.
     */
    int startAudioMixing(String filePath, boolean replace, boolean loop, int playbackVolume, int startPos);

    /**
     * The interface stops playing the music file.
     *
     * @return The method returns 0 when executed successfully.
     */
    int stopAudioMixing();

    /**
     * The interface pauses the audio file playing.
     *
     * @return The method returns 0 when executed successfully.
     */
    int pauseAudioMixing();

    /**
     * The interface resumes mixing audio files.
     *
     * @return The method returns 0 when executed successfully.
     */
    int resumeAudioMixing();

    /**
     * The interface adjusts the sending volume of the mixed file when mixing music and sends it to the remote user.
     *
     * @param volume Set vol amplification of audio mixing. Data range is [50-500], the basis is 100, 100 is the original volume.
     * @return The method returns 0 when executed successfully.
     */
    int adjustAudioMixingPublishVolume(int volume);

    /**
     * The interface adjusts the audio mixing playback volume locally.
     *
     * @param volume Set vol amplification of audio mixing. Data range is [50-500], the basis is 100, 100 is the original volume.
     * @return The method returns 0 when executed successfully.
     */
    int adjustAudioMixingPlayoutVolume(int volume);

    /**
     * The interface adjusts the volume level of the specified audio channel.
     *
     * @param volume Sets the local audio playback volume of channel= "record". The volume can be adjusted in the range of [0,400], where 0 means mute and 400 means 4 times the original volume value ((amplify effect)). The default value is 100.
     * @return The method returns 0 when executed successfully.
     */
    int adjustAudioMixingVolume(int volume);

    /**
     * The interface fetches the audio file duration.
     *
     * @return The total duration of the file (ms) is returned when called successfully. When an exception occurs, the relevant warnings and error codes are returned.
     */
    int getAudioMixingDuration();

    /**
     * The interface fetches the audio file playback progress.
     *
     * @return Returns the playback progress (ms) of the current audio file.
     */
    int getAudioMixingCurrentPosition();

    /**
     * The interface sets the audio file playback progress.
     *
     * @param pos Set current playback progress (ms).
     * @return The method returns 0 when executed successfully.
     */
    int setAudioMixingPosition(int pos);

    /**
     * The interface loads the audio effect file.
     *
     * @param type : Audio effect index. This parameter is used to distinguish individual audio effect files, and the value range is [0,499]. The setting of this parameter is generally different from that of the network background, so it can be used as the file ID, that is, it corresponds to effectId.
     * @param filePath The full path of the audio effect file or the HTTP[S] protocol url path of network resources
     *  supported format:
     *  - m4a;
     *  - mp3;
     *  - aac;
     *  - 3gp;
     *  - wma.
     * @return The method returns 0 when executed successfully.
     */
    int preloadEffect(int type, String filePath);

    /**
     * The interface plays the audio effect file.
     *
     * @param soundId  Audio effect index. This parameter is used to distinguish individual audio effect files, and the value range is [0,499]. The setting of this parameter is generally different from that of the network background, so it can be used as the file ID, that is, it corresponds to effectId.
     * @param filePath Specify the full path to the audio file or the HTTP[S] protocol url path to the network resource
     * @param loopCount Sets the number of consecutive loopbacks.
     * - 0 ：play once (default).
     * - 1 ：play twice.
     * - -1：loop playback
     * @param pitch Set voice pitch, the range is: [0.5-2.0], 1 means the original pitch.
     * @param pan Set spatial location, the range is: [-1.0-1.0], -1 means the left channel only, 0 means the balance of left and right channels, 1 means the right channel only.
     * @param gain Set voice gain, the range is: [0.0-1.0], the volume will be lower when close to 0.
     * @param publish Set whether the audio effect will be published.
     * - true ：publish the audio effect.
     * - false：do not publish the audio effect(default).
     * @return The method returns 0 when executed successfully.
     */
    int playEffect(int soundId, String filePath, int loopCount, double pitch, double pan, double gain, boolean publish);

    /**
     * The interface releases the audio effect file loaded in the memory.
     *
     * @param soundId Audio effect index. This parameter is used to distinguish individual recording files, the value range is [0, 499], and it is used as the recording file ID, corresponding to effectId.
     * @return The method returns 0 when executed successfully.
     */
    int unloadEffect(int soundId);

}
