/*
 * Toggles HelpView's unionPayView header and flips answerText2 between GONE and VISIBLE, so each
 * tap opens or closes that answer. unionPayView must hold an ExpandHeaderView for the cast.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.view.View;
import android.view.View.OnClickListener;

import com.solmera.xyplatform.source.widget.item.ExpandHeaderView;

final class HelpListToggleListener implements OnClickListener {
	final HelpView owner;
	
	HelpListToggleListener(HelpView owner){this.owner = owner;}
	
	@Override
	public final void onClick(View v) {
		((ExpandHeaderView)owner.unionPayView).toggle();
		
		// Any state other than GONE, including INVISIBLE, counts as shown and becomes GONE.
		if(owner.answerText2.getVisibility()==View.GONE){
			owner.answerText2.setVisibility(View.VISIBLE);
		}else{
			owner.answerText2.setVisibility(View.GONE);
		}
	}
}
