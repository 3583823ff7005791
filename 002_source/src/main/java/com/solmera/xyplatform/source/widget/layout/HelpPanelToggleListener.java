/*
 * Toggles HelpView's faqView header and flips questionsLayout between GONE and VISIBLE, so each
 * tap opens or closes the question list. faqView must hold an ExpandHeaderView for the cast.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.view.View;
import android.view.View.OnClickListener;

import com.solmera.xyplatform.source.widget.item.ExpandHeaderView;

final class HelpPanelToggleListener implements OnClickListener {
	final HelpView owner;
	
	HelpPanelToggleListener(HelpView owner){this.owner = owner;}
	
	@Override
	public final void onClick(View v) {
		((ExpandHeaderView)owner.faqView).toggle();
		
		// Any state other than GONE, including INVISIBLE, counts as shown and becomes GONE.
		if(owner.questionsLayout.getVisibility()==View.GONE){
			owner.questionsLayout.setVisibility(View.VISIBLE);
		}else{
			owner.questionsLayout.setVisibility(View.GONE);
		}
	}
}
