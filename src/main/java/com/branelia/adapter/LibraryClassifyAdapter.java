/*
 * RecyclerView adapter for picture-book category rows. Each row shows a level image, a content
 * cover that CoverLoadingListener resizes once it loads, the book count drawn one digit image at a
 * time followed by a unit image, and a pass marker. Clicks on the row or its cover go to the
 * OnClassifyItemClickListener with the row position, and are wired only if a listener was set
 * before binding. setItems only swaps the list reference, so the caller must request a refresh.
 */
package com.branelia.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.model.LibiaryClassModel;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.LayoutInflaterUtils;

import java.util.ArrayList;

/**
 *
 * @discription 绘本区分类
 */
public class LibraryClassifyAdapter extends RecyclerView.Adapter<LibraryClassifyViewHolder> {
    private ArrayList<LibiaryClassModel> items = new ArrayList<>();
    OnClassifyItemClickListener listener;
    private int offset = 0;
    Context context;
    /**
     * Indexed by digit value: countDrawables[3] is the image for the digit 3.
     */
    private int[] countDrawables = new int[]
            {
                    R.drawable.book_count0, R.drawable.book_count1, R.drawable.book_count2, R.drawable.book_count3, R.drawable.book_count4
                    , R.drawable.book_count5, R.drawable.book_count6, R.drawable.book_count7, R.drawable.book_count8, R.drawable.book_count9
            };

    public LibraryClassifyAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // setItems may store null, in which case the list reports no items.
        return items == null ? 0 : items.size();
    }

    @Override
    public LibraryClassifyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return inflateViewHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(LibraryClassifyViewHolder classifyViewHolder, int i) {

        bindItem(classifyViewHolder, i);
    }

    public void setListener(OnClassifyItemClickListener listener) {
        this.listener = listener;
    }

    public void setItems(ArrayList<LibiaryClassModel> items) {
        this.items = items;
    }

    /**
     * The second argument is the view type from onCreateViewHolder and is ignored; every row
     * inflates item_libchoose_classify.
     */
    public LibraryClassifyViewHolder inflateViewHolder(ViewGroup parent, int layoutResId) {
        int id = R.layout.item_libchoose_classify;
        View itemView = LayoutInflaterUtils.inflate(context, id);
        return new LibraryClassifyViewHolder(this, itemView);
    }

    public void bindItem(LibraryClassifyViewHolder holder, final int index) {
        LibiaryClassModel info = items.get(index);
        ImageProxy.displayImage(holder.levelImage, info.coverpathLevel);
        // Shows level_default_img until the cover loads; the listener then resizes contentImage to
        // the picture.
        ImageProxy.displayImage(holder.contentImage, info.coverpathContent, new CoverLoadingListener(this, holder), R.drawable.level_default_img);

        GyLog.e("N0." + index + ", title url:" + info.coverpathLevel);
        GyLog.e("N0." + index + ", content url:" + info.coverpathContent);

        // totalcount is read as a string of decimal digits: for "120" the loop adds the images for
        // 1, 2 and 0. A non-digit character makes Integer.parseInt throw NumberFormatException.
        char[] figures = info.totalcount.toCharArray();
        //清理旧数据
        holder.countLayout.removeAllViews();
        //添加数字
        LinearLayout.LayoutParams countParams = new LinearLayout.LayoutParams((int) context.getResources().getDimension(R.dimen.px_18)
                , (int) context.getResources().getDimension(R.dimen.px_18));
        GyLog.d("------------------numCharnumCharnumChar---"+figures.length);
        for (int i = 0; i < figures.length; i++) {
            ImageView img = new ImageView(context);
            GyLog.d("------------------"+figures[i]);
            int which = Integer.parseInt(figures[i] + "");
            GyLog.d("------------------whichwhichwhich"+which);
            img.setImageResource(countDrawables[which]);
            holder.countLayout.addView(img, countParams);
        }
        //添加单位
        LinearLayout.LayoutParams unitParams = new LinearLayout.LayoutParams((int) context.getResources().getDimension(R.dimen.px_28)
                , (int) context.getResources().getDimension(R.dimen.px_26));
        ImageView unitImg = new ImageView(context);
        unitImg.setImageResource(R.drawable.book_count_unit);
        // The unit image always follows the digits, even when totalcount is empty.
        holder.countLayout.addView(unitImg, unitParams);
        //是否显示完成状态
        holder.passStatusImage.setVisibility(info.passStatus > 0 ? View.VISIBLE : View.GONE);
        //是否响应点击
        if (listener != null) {
            // New listeners capture this index, replacing those left from the holder's earlier
            // binding to another row.
            holder.itemView.setOnClickListener(new ClassifyItemClickListener(this, index));
            holder.contentImage.setOnClickListener(new ClassifyCoverClickListener(this, index));
        }
    }
}
