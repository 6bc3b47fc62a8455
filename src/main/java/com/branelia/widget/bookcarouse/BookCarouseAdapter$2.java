package com.branelia.widget.bookcarouse;

import android.view.View;

import com.branelia.network.model.HDSceneInfoModel;
import com.cyrerex.lib.ui.BaseFragmentActivity;

/**
 * The recharge button of the not-enough-money dialog: opens the buy page, and BookCarouseAdapter$2$1
 * takes over when it closes.
 */
class BookCarouseAdapter$2 implements View.OnClickListener {
	final BookCarouseAdapter this$0;
	final BaseFragmentActivity val$context;
	final HDSceneInfoModel val$sceneInfoModel;
	final CarouselItem val$item;

	BookCarouseAdapter$2(BookCarouseAdapter adapter, BaseFragmentActivity context, HDSceneInfoModel sceneInfoModel, CarouselItem item) {
		this$0 = adapter;
		val$context = context;
		val$sceneInfoModel = sceneInfoModel;
		val$item = item;
	}

	@Override
	public void onClick(View v) {
		val$context.showBuyPage(new BookCarouseAdapter$2$1(this));
	}
}
