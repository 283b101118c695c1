/*
 * Gives empty bodies for all three SeekBar callbacks, so a subclass overrides only the ones it
 * needs.
 */
package com.elbevik.baoji.listeners;

import android.widget.SeekBar;

/**
 * 对SeekBar.OnSeekBarChangeListener 的封装
 */
public abstract class BrSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
