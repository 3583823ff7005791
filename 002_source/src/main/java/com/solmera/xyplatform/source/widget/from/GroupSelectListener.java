/*
 * Makes a RadioGroupLayout's items act as one choice: it unchecks every item, checks the item at
 * the given index, then passes that index to the layout's listener if one is set.
 */
package com.solmera.xyplatform.source.widget.from;

final class GroupSelectListener implements SelectListener {
    final RadioGroupLayout owner;

    GroupSelectListener(RadioGroupLayout radiogrouplayout) {
        owner = radiogrouplayout;
    }

    @Override
    public final void onSelect(int i) {
        int j = owner.radioItems.size();
        for (int k = 0; k < j; k++) {
            ((RadioCheckView) owner.radioItems.get(k)).setChecked(false);
        }

        ((RadioCheckView) owner.radioItems.get(i)).setChecked(true);
        if (owner.listener != null) {
            owner.listener.onItemSelected(i);
        }
    }
}
