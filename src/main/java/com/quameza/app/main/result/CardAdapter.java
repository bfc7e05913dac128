/*
 * Backs the result screen's list, mixing cleaner cards, an optional header and up to three ad
 * slots. Null entries in mCardItemList act as placeholders, and getItemViewType uses them to tell
 * a header or ad from a card. addAD works out a slot's position from its key and records it in
 * mAdPosition before inserting the null. onBindViewHolder then compares each ad row's position
 * with the recorded ones to pick which unit to show. mAdResult holds whether each unit has been
 * shown.
 */
package com.quameza.app.main.result;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quameza.app.R;

import ads.core.AdRegistry;
import sdk.ads.service.mediation.api.MediationService;

import app.boost.core.bean.CardItem;
import clean.category.CleanCategory;
import app.booster.core.utils.AdParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CardAdapter extends RecyclerView.Adapter<BaseCompleteViewHolder> {

  /**
   * These three ad unit keys are also the keys of mAdResult and mAdPosition.
   */
  private static final String TAG_STRING_AD_UNIT_RES = "view_ad_result";
  private static final String TAG_STRING_AD_UNIT_RES2 = "view_ad_result2";
  private static final String TAG_STRING_AD_UNIT_RES3 = "view_ad_result3";
  private static final int VALUE_INT_AD_ITEM_TYPE = 0;
  private static final int VALUE_INT_CLEANER_ITEM_TYPE = 1;
  private static final int VALUE_INT_HEADER_TYPE = 2;

  /**
   * A null here stands for the header (index 0 when mHasHeader) or an ad slot; non-null items are
   * cleaner cards.
   */
  private List<CardItem> mCardItemList = new ArrayList<>();
  private boolean mHasHeader = false;
  private View mHeaderView = null;
  private Map<String, Boolean> mAdResult = new HashMap<>();
  /**
   * -1 means the unit has no slot yet, so no position matches it in onBindViewHolder.
   */
  private Map<String, Integer> mAdPosition = new HashMap<>();
  /**
   * Set by each addAD call; when true, every ad bind afterwards also calls onActivityPaused.
   */
  private boolean mIsNeedStopRefresh;

  public CardAdapter(List<CardItem> mCardItemList) {
    // The caller's list is copied, so later header and ad inserts do not change it.
    this.mCardItemList.addAll(mCardItemList);
    mIMediationMgr = AdRegistry.getAdapter(MediationService.class);
    mAdResult.put(TAG_STRING_AD_UNIT_RES, false);
    mAdResult.put(TAG_STRING_AD_UNIT_RES2, false);
    mAdResult.put(TAG_STRING_AD_UNIT_RES3, false);

    mAdPosition.put(TAG_STRING_AD_UNIT_RES, -1);
    mAdPosition.put(TAG_STRING_AD_UNIT_RES2, -1);
    mAdPosition.put(TAG_STRING_AD_UNIT_RES3, -1);
  }

  /**
   * Inserts a null at index 0. It should be called before any ad is added, because positions
   * already stored in mAdPosition are not shifted.
   */
  public void addHeaderView(View headerView) {
    mHasHeader = true;
    mHeaderView = headerView;
    mCardItemList.add(0, null);
    notifyDataSetChanged();
  }

  public boolean hasHeader() {
    return mHasHeader;
  }

  // Maps an ad key to its list position; positions shift by one when a header is present.
  private int getAdPositionFromAdKey(int adPos, String adKey) {
    int index = 0;

    // An empty key is the only case that returns -1 and makes addAD skip the insert. An
    // unrecognised key falls through and returns 0.
    if (TextUtils.isEmpty(adKey)) {
      return -1;
    }
    if (TextUtils.equals(adKey, TAG_STRING_AD_UNIT_RES)) {
      // index is always 0 here, so the first unit goes to 1 with a header and 0 without.
      return hasHeader() ? index + 1 : 0;
    } else if (TextUtils.equals(adKey, TAG_STRING_AD_UNIT_RES2)) {
      // Example: the second unit with adPos 1 and a header lands at 3; with adPos 0 and no header
      // it lands at 1.
      if (adPos > 0) {
        return hasHeader() ? index + 3 : index + 2;
      } else {
        return hasHeader() ? index + 2 : index + 1;
      }
    } else if (TextUtils.equals(adKey, TAG_STRING_AD_UNIT_RES3)) {
      if (adPos >= 2) {
        return hasHeader() ? index + 5 : index + 4;
      } else {
        // Places the third unit just after the second's recorded slot. If the second was never
        // added, its -1 gives 0.
        return mAdPosition.get(TAG_STRING_AD_UNIT_RES2) + 1;
      }
    }

    return index;
  }

  public void addAD(int adPos, String adKey, boolean needStopRefresh) {
    mIsNeedStopRefresh = needStopRefresh;
    int index = getAdPositionFromAdKey(adPos, adKey);
    if (index < 0) {
      return;
    }
    // The position is recorded before the insert is attempted, even if addAD(int) then finds the
    // list too short.
    mAdPosition.put(adKey, index);
    addAD(index);
  }

  public void addAD(int adPos) {
    // An insert at size appends; a larger index is dropped without notifying.
    if (mCardItemList != null && mCardItemList.size() >= adPos) {
      mCardItemList.add(adPos, null);
      notifyItemInserted(adPos);
    }
  }

  @Override
  public int getItemCount() {
    return mCardItemList == null ? 0 : mCardItemList.size();
  }

  @Override
  public int getItemViewType(int position) {
    if (mCardItemList.get(position) != null) {
      return VALUE_INT_CLEANER_ITEM_TYPE;
    } else {
      // Only the null at index 0 with a header is the header; every other null is an ad slot.
      if (hasHeader() && position == 0) {
        return VALUE_INT_HEADER_TYPE;
      }
      return VALUE_INT_AD_ITEM_TYPE;
    }
  }

  public void destroy() {
  }

  @NonNull
  @Override
  public BaseCompleteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
    View itemView = null;
    switch (viewType) {
      case VALUE_INT_AD_ITEM_TYPE:
        itemView = layoutInflater.inflate(R.layout.item_ad_card_layout, parent, false);
        return new AdCardViewHolder(itemView);
      case VALUE_INT_HEADER_TYPE:
        // The header holder wraps the single view passed to addHeaderView rather than inflating a
        // layout.
        return new CardHeadViewHolder(mHeaderView);
      default:
        itemView = layoutInflater.inflate(R.layout.activity_lk_result_item_layout, parent, false);
        return new CardViewHolder(itemView);
    }
  }

  @Override
  public void onBindViewHolder(@NonNull BaseCompleteViewHolder holder, int position) {
    // The header view is supplied ready-made, so there is nothing to bind.
    if (hasHeader() && position == 0) {
      return;
    }
    if (holder instanceof CardViewHolder) {
      CardViewHolder mCardViewHolder = (CardViewHolder) holder;
      // A null entry leaves the card holder with its previous content.
      if (mCardItemList != null && mCardItemList.size() > 0 && mCardItemList.get(position) != null) {
        CardItem mCardItem = mCardItemList.get(position);
        mCardViewHolder.flIconContainer.setBackgroundResource(mCardItem.getIconBackgroundRes());
        mCardViewHolder.tvExecute.setTextColor(mCardItem.getExecuteTextColor());
        mCardViewHolder.ivIcon.setImageResource(mCardItem.getIconRes());
        mCardViewHolder.tvTitle.setText(mCardItem.getTitle());
        mCardViewHolder.tvContent.setText(mCardItem.getContent());
        mCardViewHolder.tvExecute.setText(mCardItem.getExecuteText());
        // The click reports the card's CleanCategory to whichever listener is set at click time.
        mCardViewHolder.mCardView.setOnClickListener(v -> {
          if (mCardItemClickListener != null) {
            mCardItemClickListener.onItemClick(mCardItem.getCategory());
          }
        });
      }
    } else {
      AdCardViewHolder mAdHolder = (AdCardViewHolder) holder;
      // A unit is shown only on its recorded position and only while its result is false. A
      // successful show is not repeated on rebind; a failed one is tried again on the next bind.
      if (position == mAdPosition.get(TAG_STRING_AD_UNIT_RES) && !mAdResult.get(TAG_STRING_AD_UNIT_RES)) {
        boolean shown = mIMediationMgr.showView((Activity) mAdHolder.itemView.getContext(),
                mAdHolder.mFlAdContainer, TAG_STRING_AD_UNIT_RES, "complete_create",
                "animation_complete", AdParams.resultParams());
        mAdResult.put(TAG_STRING_AD_UNIT_RES, shown);
      } else if (position == mAdPosition.get(TAG_STRING_AD_UNIT_RES2)
              && !mAdResult.get(TAG_STRING_AD_UNIT_RES2)) {
        boolean shown = mIMediationMgr.showView((Activity) mAdHolder.itemView.getContext(),
                mAdHolder.mFlAdContainer, TAG_STRING_AD_UNIT_RES2, "complete_create",
                "animation_complete", AdParams.resultParams());
        mAdResult.put(TAG_STRING_AD_UNIT_RES2, shown);
      } else if (position == mAdPosition.get(TAG_STRING_AD_UNIT_RES3)
              && !mAdResult.get(TAG_STRING_AD_UNIT_RES3)) {
        boolean shown = mIMediationMgr.showView((Activity) mAdHolder.itemView.getContext(),
                mAdHolder.mFlAdContainer, TAG_STRING_AD_UNIT_RES3, "complete_create",
                "animation_complete", AdParams.resultParams());
        mAdResult.put(TAG_STRING_AD_UNIT_RES3, shown);
      }
      // This runs on every ad-row bind while the flag set by the last addAD(int, String, boolean)
      // call is true.
      if (mIsNeedStopRefresh){
        mIMediationMgr.onActivityPaused((Activity) mAdHolder.itemView.getContext());
      }
    }
  }

  /**
   * Receives the category of the tapped cleaner card.
   */
  public interface CardItemClickListener {

    public void onItemClick(CleanCategory itemType);
  }

  /**
   * Obtained from AdRegistry in the constructor and used for every ad show.
   */
  private MediationService mIMediationMgr;
  public CardItemClickListener mCardItemClickListener;

  public void setOnCardItemClickListener(CardItemClickListener listener) {
    mCardItemClickListener = listener;
  }
}
