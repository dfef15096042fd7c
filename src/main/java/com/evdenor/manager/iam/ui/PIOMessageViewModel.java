/*
 * Keeps one Intent in a ViewModel, so it survives configuration changes that recreate the host
 * screen.
 */
package com.evdenor.manager.iam.ui;

import android.content.Intent;

import androidx.lifecycle.ViewModel;

public class PIOMessageViewModel extends ViewModel {

    /**
     * Stays null until setSavedIntent is called, so the getter can return null.
     */
    private Intent savedIntent;

    public Intent getSavedIntent() {
        return savedIntent;
    }

    public void setSavedIntent(Intent savedIntent) {
        this.savedIntent = savedIntent;
    }
}
