/*
 * Dialog that ignores outside touches and shows upload progress by resizing an indicator view to a
 * fraction of a fixed width.
 */
package com.branelia.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.branelia.channelmobileteacher.R;
import com.cyrerex.lib.utils.LayoutInflaterUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

public class DialogUploadProgress extends Dialog {
    @ResId(R.id.progress_indicate)
    private View indicateView;

    public DialogUploadProgress(Context context) {
        super(context, R.style.Transparent_Background_Dialog);
        init();
    }

    private void init() {
        View dialog = LayoutInflaterUtils.inflate(this.getContext(), R.layout.dialog_upload_progress);
        Injector.inject(this, dialog);
        setContentView(dialog);
        setCanceledOnTouchOutside(false);
    }

    public void updateProgress(int count, int current) {
        // A zero count returns early, which avoids the division below and leaves the bar
        // unchanged.
        if (count == 0)
            return;
        if (current > count)
            current = count;

        ViewGroup.LayoutParams lay = indicateView.getLayoutParams();
        if (lay != null) {
            // The dimension is cast to int before the multiply, so the math is integer. For
            // example, a width of 165 px with current 3 of count 4 gives 495 / 4 = 123 px.
            lay.width = (int) getContext().getResources().getDimension(R.dimen.px_165) * current / count;
            indicateView.setLayoutParams(lay);

            indicateView.postInvalidate();
        }
    }
}
