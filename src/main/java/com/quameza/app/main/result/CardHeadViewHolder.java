package com.quameza.app.main.result;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Holds the result header; nothing is bound to it.
 */
public class CardHeadViewHolder extends BaseCompleteViewHolder {

  public CardHeadViewHolder(@NonNull View headerView) {
    super(headerView);
  }
}
