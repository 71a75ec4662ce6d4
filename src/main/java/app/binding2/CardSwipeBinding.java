/*
 * Binds the card_swipe layout, which holds a NoSwipeViewPager, navigation images, an indicator
 * row, title and message texts, a loading bar, and cancel and confirm buttons. The two inflate
 * overloads build the tree from the layout and pass its root to bind. bind resolves all twelve
 * children by id in order and constructs the binding only if every one is present. The first
 * missing id ends the chain and is reported by its resource name in a NullPointerException, so a
 * layout without loading_bar cannot be bound.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton;
import com.solnotor.mywellness.sdk.android.login.ui.features.mergeaccount.cardswipe.utils.NoSwipeViewPager;

import mergeaccount.R;

public final class CardSwipeBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the view it receives to RelativeLayout, so the layout's
   * top element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView nextImage;

  @NonNull
  public final LinearLayout indicatorLayout;

  @NonNull
  public final MyWellnessTextView titleText;

  @NonNull
  public final MyWellnessTextView subtitleText;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final RoundButton cancelButton;

  @NonNull
  public final RoundButton confirmButton;

  @NonNull
  public final MyWellnessTextView messageText;

  /**
   * Found by the card_pager id and cast to NoSwipeViewPager through the generic lookup, so the
   * view under that id must be of that class or a subclass.
   */
  @NonNull
  public final NoSwipeViewPager cardPager;

  private CardSwipeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backImage,
      @NonNull ImageView nextImage, @NonNull LinearLayout indicatorLayout,
      @NonNull MyWellnessTextView titleText, @NonNull MyWellnessTextView subtitleText,
      @NonNull FrameLayout contentContainer, @NonNull RelativeLayout footerLayout,
      @NonNull ProgressBar loadingBar, @NonNull RoundButton cancelButton,
      @NonNull RoundButton confirmButton, @NonNull MyWellnessTextView messageText,
      @NonNull NoSwipeViewPager cardPager) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.nextImage = nextImage;
    this.indicatorLayout = indicatorLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.contentContainer = contentContainer;
    this.footerLayout = footerLayout;
    this.loadingBar = loadingBar;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.messageText = messageText;
    this.cardPager = cardPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardSwipeBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root's own layout attributes are not matched to any
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardSwipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build fitting layout
    // parameters for the root without adding it. Adding is done below and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.card_swipe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardSwipeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the exception below.
    int id;
    // Every failed lookup breaks out of this labeled block and skips the constructor. id keeps the
    // value of the failed step, so reordering these lookups changes which id is named when several
    // are missing.
    missingId: {
      id = R.id.back_image;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.next_image;
      ImageView nextImage = ViewBindings.findChildViewById(rootView, id);
      if (nextImage == null) {
        break missingId;
      }

      id = R.id.indicator_layout;
      LinearLayout indicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLayout == null) {
        break missingId;
      }

      id = R.id.title_text;
      MyWellnessTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      MyWellnessTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.content_container;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      RelativeLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.loading_bar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      RoundButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      RoundButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.message_text;
      MyWellnessTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The pager is searched only after the eleven other children were found, so its absence is
      // reported only when nothing earlier is missing.
      id = R.id.card_pager;
      NoSwipeViewPager cardPager = ViewBindings.findChildViewById(rootView, id);
      if (cardPager == null) {
        break missingId;
      }

      return new CardSwipeBinding((RelativeLayout) rootView, backImage, nextImage, indicatorLayout,
          titleText, subtitleText, contentContainer, footerLayout, loadingBar, cancelButton,
          confirmButton, messageText, cardPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
