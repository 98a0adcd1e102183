/*
 * Same recording screen as RecordLiveActivity, marked CancelAdapt so AutoSize leaves its layout
 * unscaled.
 */
package com.pribenex.mvp.view.main.activity;

import me.jessyan.autosize.internal.CancelAdapt;

public class RecordLiveFullActivity extends RecordLiveActivity implements CancelAdapt {

}
