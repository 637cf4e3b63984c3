/*
 * Base fragment for attendee pages tied to a ConfPageEntity. Subclasses supply the layout id and
 * respond to layout-mode changes. The base class tracks whether the fragment is resumed and logs
 * its pause and resume events with the entity type.
 */
package com.huawei.cloudservice.mediaserviceui.conference.ui.vc.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.cloudservice.mediasdk.common.Logger;
import com.huawei.cloudservice.mediaserviceui.conference.fragment.BaseFragment;
import com.huawei.cloudservice.mediaserviceui.conference.ui.vc.entity.ConfPageEntity;

import unnamed.RefreshCallback;

public abstract class BaseAttendeeFragment extends BaseFragment implements RefreshCallback {
    public ConfPageEntity pageEntity;
    /**
     * True only between onResume and onPause.
     */
    public boolean isResumed = false;

    public abstract int getLayoutId();

    public abstract void updateLayoutMode(int i);

    /**
     * Links both ways, so the entity holds this fragment as its attendee view. Passing null clears
     * the field but leaves any earlier entity still pointing at this fragment.
     */
    public void bindPageEntity(ConfPageEntity pageEntity) {
        this.pageEntity = pageEntity;
        if (this.pageEntity != null) {
            this.pageEntity.setAttendeeView(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with the context stored by BaseFragment and a null parent, so the container is
        // ignored and layout params on the XML root are not applied.
        return LayoutInflater.from(this.context).inflate(getLayoutId(), (ViewGroup) null);
    }

    @Override
    public void onPause() {
        super.onPause();
        this.isResumed = false;
        if (this.pageEntity != null) {
            Logger.i("BaseAttendeeFragment", getClass().getSimpleName() + " onPause entity type =" + this.pageEntity.getEntityType());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        this.isResumed = true;
        if (this.pageEntity != null) {
            Logger.i("BaseAttendeeFragment", getClass().getSimpleName() + " onResume entity type =" + this.pageEntity.getEntityType());
        }
    }
}
