/*
 * Toggles HelpView's alipayView header and flips answerText1 between GONE and VISIBLE, so each tap
 * opens or closes that answer. alipayView must hold an ExpandHeaderView for the cast.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.view.View;
import android.view.View.OnClickListener;

import com.solmera.xyplatform.source.widget.item.ExpandHeaderView;

final class HelpScrollToggleListener implements OnClickListener {
	final HelpView owner;
	
	HelpScrollToggleListener(HelpView owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(View v) {
		((ExpandHeaderView)owner.alipayView).toggle();
		
		// Any state other than GONE, including INVISIBLE, counts as shown and becomes GONE.
		if(owner.answerText1.getVisibility()==View.GONE){
			owner.answerText1.setVisibility(View.VISIBLE);
		}else{
			owner.answerText1.setVisibility(View.GONE);
		}
	}
}
