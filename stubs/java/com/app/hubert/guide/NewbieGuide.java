/*
 * Stand-in for the NewbieGuide library of com.app.hubert (not served here): the entry point that
 * collects a guide's pages; see core.Controller for how it is shown.
 */
package com.app.hubert.guide;

import android.support.v4.app.Fragment;

import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

public class NewbieGuide {

    /**
     * Only a support Fragment is accepted in this stub, whereas NewbieGuide also has
     * with(Activity), which is the usual way to start a guide.
     */
    public static Builder with(Fragment fragment) {
        return new Builder(fragment);
    }

    public static class Builder {
        private final Fragment fragment;
        private final List<GuidePage> pages = new ArrayList<>();
        private String label;
        private OnGuideChangedListener listener;

        Builder(Fragment fragment) {
            this.fragment = fragment;
        }

        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder setOnGuideChangedListener(OnGuideChangedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder addGuidePage(GuidePage page) {
            pages.add(page);
            return this;
        }

        public Controller show() {
            Controller controller = new Controller(fragment.getActivity(), label, pages, listener);
            controller.show();
            return controller;
        }
    }
}
