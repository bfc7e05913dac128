/*
 * Holds the views of one cleaner result card: icon, icon background container, title, content,
 * action text and the clickable card frame. CardAdapter fills them from a CardItem.
 */
package com.quameza.app.main.result;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameza.app.R;

public class CardViewHolder extends BaseCompleteViewHolder {
  public @BindView(value = R.id.iv_icon) ImageView ivIcon;
  public @BindView(value = R.id.fl_icon_container) FrameLayout flIconContainer;
  public @BindView(value = R.id.tv_title) TextView tvTitle;
  public @BindView(value = R.id.tv_content) TextView tvContent;
  public @BindView(value = R.id.tv_execute) TextView tvExecute;
  public @BindView(value = R.id.card_view) FrameLayout mCardView;

  public CardViewHolder(@NonNull View view) {
    super(view);
    // Binding in the constructor means every field is set before CardAdapter binds data into it.
    ButterKnife.bind(this, view);
  }

}
