/*
 * Checks view injection on two kinds of owner: an activity whose injected fields sit both in its
 * own class and in a private base class, and a dialog that inflates its own layout. Each test
 * shows the views were bound by using them through the object's own behaviour, without reading the
 * fields directly.
 */
package com.cyrerex.lib.utils.inject;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.branelia.TestSupport;
import com.branelia.channelmobileteacher.R;
import com.branelia.library.WorkDetailActivity;
import com.branelia.widget.DialogUploadProgress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class InjectorTest {

    @Test
    public void aScreenGetsTheViewsOfItsOwnAndItsBaseClassFields() {
        TestSupport.restartAppState();
        StubServer server = TestSupport.startServer();
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkDetailActivity.class).putExtra("extra0", "w1");
            WorkDetailActivity activity = Robolectric.buildActivity(WorkDetailActivity.class, intent).setup().get();
            TestSupport.settle(0);
            // The child name shown for work w1 shows that the activity's own fields were bound and
            // filled.
            assertEquals("Lily", ((TextView) activity.findViewById(R.id.workdetail_child_name)).getText().toString());
            // The face button and keyboard are private fields of the base ChatBaseActivity.
            View faces = activity.findViewById(R.id.face_keyboard_view);
            int before = faces.getVisibility();
            activity.findViewById(R.id.input_icon).performClick();
            // The click must flip the face keyboard between shown and hidden, whatever its
            // starting state. It only reacts if the base class's private fields and click handling
            // were bound.
            assertEquals(before == View.VISIBLE ? View.GONE : View.VISIBLE, faces.getVisibility());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aDialogGetsItsPrivateViewFromTheLayoutItInflates() {
        DialogUploadProgress dialog = new DialogUploadProgress(RuntimeEnvironment.getApplication());
        View indicator = dialog.findViewById(R.id.progress_indicate);
        // The indicator width is the full px_165 width times 3 / 10, multiplied before dividing as
        // integers. For example, 165 px gives 495 / 10 = 49.
        dialog.updateProgress(10, 3);
        int full = (int) RuntimeEnvironment.getApplication().getResources().getDimension(R.dimen.px_165);
        assertEquals(full * 3 / 10, indicator.getLayoutParams().width);
    }
}
