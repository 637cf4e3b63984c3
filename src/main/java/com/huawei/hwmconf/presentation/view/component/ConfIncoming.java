/*
 * Shows an incoming conference call with title, description, and accept, audio-accept and reject
 * buttons, and reports the user's choice to one IncomingListener. setIncomingInfo fills the texts
 * and stores isVideoCall, which then drives the accept icon, the transfer layer and the value
 * passed to onAccept. Each button click goes into onClick, which wraps the view in an AspectJ join
 * point and closure and hands it to UiHook; dispatchClick maps the button id to a listener call.
 * The listener can be replaced or cleared, and clicks with no listener do nothing.
 */
package com.huawei.hwmconf.presentation.view.component;

import unnamed.UiHook;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.hwmsdk.R;

import unnamed.ConfUI;
import org.aspectj.lang.JoinPoint;
import unnamed.PopupHelper;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

public class ConfIncoming extends FrameLayout implements View.OnClickListener {

    public TextView titleView;

    public TextView descView;

    public View callAccessBtn;

    public ImageView audioAcceptBtn;

    public ImageView acceptBtn;

    public ImageView rejectBtn;

    public View transferLayer;

    public TextView callAccessText;

    public boolean isVideoCall;

    public ConfIncoming(Context context) {
        super(context);
        initView(context);
    }

    public ConfIncoming(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ConfIncoming(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public ConfIncoming(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Receives the user's choice; the onAccept flag tells whether to join with video.
     */
    public interface IncomingListener {
        void onAccept(boolean isVideo);

        void onReject();
    }

    public IncomingListener listener;

    /**
     * Runs from every constructor, before isVideoCall can be set, so the false default makes
     * transferLayer visible whenever it exists until setIncomingInfo updates it. All four buttons
     * share this view as their click listener.
     */
    public final void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View inflate = inflater.inflate(R.layout.hwmconf_incoming_layout, this, false);
        addView(inflate);
        titleView = findViewById(R.id.conf_incoming_title);
        descView = findViewById(R.id.conf_incoming_desc);

        transferLayer = findViewById(R.id.transfer_layer);
        if (null != transferLayer && !isVideoCall) {
            transferLayer.setVisibility(VISIBLE);
        }

        callAccessBtn = findViewById(R.id.conf_btn_call_access);
        audioAcceptBtn = findViewById(R.id.conf_audio_accept_btn);
        if (callAccessBtn != null) {
            callAccessBtn.setOnClickListener(this);
        }
        if (audioAcceptBtn != null) {
            audioAcceptBtn.setOnClickListener(this);
        }

        acceptBtn = findViewById(R.id.conf_accept_btn);
        if (acceptBtn != null) {
            acceptBtn.setOnClickListener(this);
        }

        rejectBtn = findViewById(R.id.conf_reject_btn);
        if (rejectBtn != null) {
            rejectBtn.setOnClickListener(this);
        }

        callAccessText = findViewById(R.id.conf_call_access);
    }

    public final void notifyShown() {
        ConfUI.getIncomingAnswerProvider();
    }

    private void setAudioAcceptBtnVisibility(int visibility) {
        if (null != transferLayer) {
            if (VISIBLE == visibility) {
                transferLayer.setVisibility(VISIBLE);
            } else {
                transferLayer.setVisibility(GONE);
            }
        }
    }

    /**
     * transferLayer is visible only for a video call with intelligent join disabled; for example
     * video true and enable false gives VISIBLE, while an audio call gives GONE whatever the flag.
     */
    private void setAudioAcceptBtnVisibility(boolean intelligentJoinIsEnable) {
        if (null != transferLayer) {
            if (isVideoCall && !intelligentJoinIsEnable) {
                transferLayer.setVisibility(VISIBLE);
            } else {
                transferLayer.setVisibility(GONE);
            }
        }
    }

    private void setConfAudioAcceptBtnVisibility(int visibility) {
        if (audioAcceptBtn != null) {
            if (VISIBLE == visibility) {
                audioAcceptBtn.setVisibility(VISIBLE);
            } else {
                audioAcceptBtn.setVisibility(GONE);
            }
        }
    }

    private void setAcceptBtnVisibility(int visibility) {
        if (acceptBtn != null) {
            if (VISIBLE == visibility) {
                acceptBtn.setVisibility(VISIBLE);
            } else {
                acceptBtn.setVisibility(GONE);
            }
        }
    }

    private void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
            PopupHelper.attachText(titleView, title);
        }
    }

    private void setDesc(String desc) {
        if (descView != null) {
            descView.setText(desc);
        }
    }

    /**
     * Reads isVideoCall, so it must follow the field update: video shows the call-accept drawable,
     * otherwise the audio-accept one.
     */
    public final void updateAcceptIcon() {
        if (acceptBtn != null) {
            acceptBtn.setImageResource(isVideoCall ? R.drawable.hwmconf_btn_call_accept : R.drawable.hwmconf_btn_audio_accept);
        }
    }

    /**
     * true selects hwmconf_voice_answered, false selects hwmconf_voice_answer_conf.
     */
    private void setAudioAcceptTxt(boolean isAudioAnswered) {
        if (callAccessText != null) {
            callAccessText.setText(isAudioAnswered ? R.string.hwmconf_voice_answered : R.string.hwmconf_voice_answer_conf);
        }
    }

    /**
     * Static description of onClick shared by every join point; the static block fills it at class
     * load, so onClick never finds it null.
     */
    public static JoinPoint.StaticPart joinPointStaticPart;

    static {
        initStaticPart();
    }

    public static void initStaticPart() {
        Factory aspectFactory = new Factory("ConfIncoming.java", ConfIncoming.class);

        // Describes a public onClick taking one View named v and returning void, declared in this
        // class.
        joinPointStaticPart = aspectFactory.makeSJP("method-execution",
                aspectFactory.makeMethodSig(
                        "1",
                        "onClick",
                        "com.huawei.hwmconf.presentation.view.component.ConfIncoming",
                        "android.view.View",
                        "v",
                        "",
                        "void"), 102);
    }

    /**
     * Maps the clicked id to one listener call: reject calls onReject, the main accept button
     * calls onAccept with isVideoCall, and the call-access or audio-accept buttons accept without
     * video. Other ids and a null listener do nothing; joinPoint is not read.
     */
    public static final void dispatchClick(ConfIncoming incoming, View view, JoinPoint joinPoint) {
        int id = view.getId();
        if (id == R.id.conf_reject_btn) {
            if (incoming.listener != null) {
                incoming.listener.onReject();
            }
            return;
        }
        if (id == R.id.conf_accept_btn) {
            if (incoming.listener != null) {
                incoming.listener.onAccept(incoming.isVideoCall);
            }
            return;
        }
        if (id == R.id.conf_btn_call_access || id == R.id.conf_audio_accept_btn) {
            if (incoming.listener != null) {
                incoming.listener.onAccept(false);
            }
        }
    }

    /**
     * Wraps the same three values in the inner closure and passes the linked join point to
     * UiHook.invokeWithLog; unlink runs in finally so the closure is released even if the hook
     * throws.
     */
    public static final void dispatchClickAround(ConfIncoming incoming, View view, JoinPoint joinPoint) throws Throwable {
        UiHook hook = UiHook.getInstance();
        AroundClosure closure = new OnClickInnerClosure(new Object[]{incoming, view, joinPoint});
        ProceedingJoinPoint proceedingPoint = closure.linkStackClosureAndJoinPoint(69648);
        try {
            hook.invokeWithLog(proceedingPoint);
        } finally {
            closure.unlink();
        }
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(joinPointStaticPart, this, this, view);
            UiHook hook = UiHook.getInstance();
            AroundClosure closure = new OnClickOuterClosure(new Object[]{this, view, point});
            ProceedingJoinPoint proceedingPoint = closure.linkStackClosureAndJoinPoint(69648);
            try {
                hook.filterHook(proceedingPoint);
            } finally {
                closure.unlink();
            }
        } catch (Throwable throwable) {
            // Lets errors from the hook or join-point setup leave onClick with their own type even
            // though it declares no throws clause.
            throw rethrow(throwable);
        }
    }

    /**
     * The field is stored before updateAcceptIcon and setAudioAcceptBtnVisibility because both
     * read isVideoCall; in the other order they would use the previous call's value. isLargeConf
     * only picks the audio-answer label.
     */
    public void setIncomingInfo(String title, String desc, boolean isVideoCall, boolean isLargeConf, boolean intelligentJoinIsEnable) {
        setTitle(title);
        setDesc(desc);
        setAudioAcceptTxt(isLargeConf);
        this.isVideoCall = isVideoCall;
        updateAcceptIcon();
        setAudioAcceptBtnVisibility(intelligentJoinIsEnable);
        notifyShown();
    }

    public void setListener(IncomingListener listener) {
        this.listener = listener;
    }

    /**
     * After this, dispatchClick ignores every click until a new listener is set.
     */
    public void clearListener() {
        listener = null;
    }

    // Rethrows any throwable unchanged, without wrapping checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
