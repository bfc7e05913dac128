package com.quameza.app.main.result;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of the result list: a card, an ad slot or the header.
 */
public class BaseCompleteViewHolder extends RecyclerView.ViewHolder {

  public BaseCompleteViewHolder(@NonNull View itemView) {
    super(itemView);
  }
}
