/*
 * Applies a child update to the trace list: every child with the same id gets the new focus value,
 * and a list refresh is posted to the fragment's handler for each match.
 */
package com.branelia.fragment;

import com.branelia.event.ChildUpdateListener;
import com.branelia.network.model.HDChildrenModel;

import java.util.Iterator;

class TraceChildObserver implements ChildUpdateListener{

	final TraceFragment fragment;

	TraceChildObserver(TraceFragment fragment){
		this.fragment = fragment;
	}

	public void onChildUpdated(HDChildrenModel model){
		Iterator iterator = fragment.children.iterator();
		do{
			if(!iterator.hasNext()){
				break;
			}
			HDChildrenModel childrenmodel = (HDChildrenModel)iterator.next();
			if(childrenmodel.childrenId == model.childrenId){
				childrenmodel.focus = model.focus;
				// Posting moves notifyDataSetChanged onto the handler's thread.
				fragment.getHandler().post(new TraceNotifyRunnable(this));
			}
		}while(true);
	}

	@Override
	public void notify(Object obj){
		onChildUpdated((HDChildrenModel)obj);
	}
}
