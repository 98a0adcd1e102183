/*
 * Connects QRCodeActivity to its layout by finding the scan view and the picker button under a
 * root view. It stores the scan view in the activity's field and sends debounced button clicks to
 * onPicker. unbind undoes both once; a second call throws IllegalStateException because the target
 * is already null.
 */
package com.pribenex.mvp.view.search.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenex.R;
import com.pribenex.base.qrcode.zxing.ZXingView;

public class QRCodeActivity_ViewBinding implements Unbinder {
    private QRCodeActivity target;

    private View btPicker;

    public QRCodeActivity_ViewBinding(QRCodeActivity target) {
        // Uses the window's decor view as the root to search.
        this(target, target.getWindow().getDecorView());
    }

    public QRCodeActivity_ViewBinding(final QRCodeActivity target, View source) {
        this.target = target;

        target.mZXingView = Utils.findRequiredViewAsType(source, R.id.zxingview, "field 'mZXingView'", ZXingView.class);
        View view = Utils.findRequiredView(source, R.id.bt_picker, "method 'onPicker'");
        btPicker = view;
        // The debouncing listener drops taps that come too soon after the previous one, so one tap
        // cannot open the picker twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPicker();
            }
        });
    }

    @Override
    public void unbind() {
        QRCodeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mZXingView = null;

        btPicker.setOnClickListener(null);
        btPicker = null;
    }
}
