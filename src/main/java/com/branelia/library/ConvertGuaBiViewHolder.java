/*
 * Caches the three text views of one exchange history row. ConvertGuaBiAdapter builds one holder
 * per new row and keeps it in the view's tag.
 */
package com.branelia.library;

import android.view.View;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

class ConvertGuaBiViewHolder {

    @ResId(R.id.add_guabi)
    TextView guaBiText;

    @ResId(R.id.convert_data1)
    TextView dataText1;

    @ResId(R.id.convert_data2)
    TextView dataText2;

    final ConvertGuaBiAdapter adapter;

    ConvertGuaBiViewHolder(ConvertGuaBiAdapter adapter){
        this.adapter = adapter;
     }

    final void bindViews(View view){
        Injector.inject(this, view);
    }
}
