/*
 * Comment list preset for earphone feedback. If no arguments were set, it builds them from the
 * host activity's id extra, with type "3" and an empty title, before CommentFragment's onAttach
 * runs.
 */
package com.calviren.elbevik.frament;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.calviren.elbevik.frament.comment.CommentFragment;

/**
 * 耳机详情的吐槽页：所在页面传入的耳机 id（"id"）的吐槽列表，即类型 "3" 的评论页
 */
public class TucaoFragment extends CommentFragment {

    @Override
    public void onAttach(Context context) {
        if (getArguments() == null) {
            Bundle args = new Bundle();
            args.putString("id", ((Activity) context).getIntent().getStringExtra("id"));
            args.putString("type", "3");
            args.putString("title", "");
            setArguments(args);
        }
        super.onAttach(context);
    }
}
