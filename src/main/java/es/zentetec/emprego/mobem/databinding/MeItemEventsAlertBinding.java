/*
 * Holds references to the thirteen views of one events alert item, rooted at a RelativeLayout.
 * inflate builds R.layout.me_item_events_alert, attaches it to parent only when asked, and hands
 * the result to bind. bind resolves each view by ID and throws, naming the first absent one;
 * otherwise it builds the instance through the private constructor. Fields are final, so one
 * binding always points at the same item views.
 */
package es.zentetec.emprego.mobem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.zentetec.emprego.mobem.R;

/**
 * Instances come only from bind, through the private constructor, so holders can use every field
 * without null checks.
 */
public final class MeItemEventsAlertBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Date, Offer, Relation and Title keep their capitalised names as they stand, matching IDs such
   * as R.id.Date. They are the first four views bind checks.
   */
  @NonNull
  public final TextView Date;

  @NonNull
  public final TextView Offer;

  @NonNull
  public final TextView Relation;

  @NonNull
  public final TextView Title;

  @NonNull
  public final ImageView chevron;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * tableLayout1 and the three TableRow fields are each looked up by their own ID rather than
   * reached through one another, so the layout must give all four of these IDs.
   */
  @NonNull
  public final TableLayout tableLayout1;

  @NonNull
  public final TableRow tableRow1;

  @NonNull
  public final TableRow tableRow2;

  @NonNull
  public final TableRow tableRow3;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView5;

  private MeItemEventsAlertBinding(@NonNull RelativeLayout rootView, @NonNull TextView Date,
      @NonNull TextView Offer, @NonNull TextView Relation, @NonNull TextView Title,
      @NonNull ImageView chevron, @NonNull LinearLayout contentLayout,
      @NonNull TableLayout tableLayout1, @NonNull TableRow tableRow1, @NonNull TableRow tableRow2,
      @NonNull TableRow tableRow3, @NonNull TextView textView1, @NonNull TextView textView3,
      @NonNull TextView textView5) {
    this.rootView = rootView;
    this.Date = Date;
    this.Offer = Offer;
    this.Relation = Relation;
    this.Title = Title;
    this.chevron = chevron;
    this.contentLayout = contentLayout;
    this.tableLayout1 = tableLayout1;
    this.tableRow1 = tableRow1;
    this.tableRow2 = tableRow2;
    this.tableRow3 = tableRow3;
    this.textView1 = textView1;
    this.textView3 = textView3;
    this.textView5 = textView5;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeItemEventsAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeItemEventsAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the new RelativeLayout itself. Attaching
    // happens on the next lines, and attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.me_item_events_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout. The cast in the final return throws ClassCastException
   * otherwise, but only after all thirteen lookups have succeeded.
   */
  @NonNull
  public static MeItemEventsAlertBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      // Lookups run in field order. If both Offer and textView5 are missing, the break happens at
      // Offer, and that ID is the one named in the message.
      id = R.id.Date;
      TextView Date = ViewBindings.findChildViewById(rootView, id);
      if (Date == null) {
        break missingId;
      }

      id = R.id.Offer;
      TextView Offer = ViewBindings.findChildViewById(rootView, id);
      if (Offer == null) {
        break missingId;
      }

      id = R.id.Relation;
      TextView Relation = ViewBindings.findChildViewById(rootView, id);
      if (Relation == null) {
        break missingId;
      }

      id = R.id.Title;
      TextView Title = ViewBindings.findChildViewById(rootView, id);
      if (Title == null) {
        break missingId;
      }

      id = R.id.chevron;
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tableLayout1;
      TableLayout tableLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (tableLayout1 == null) {
        break missingId;
      }

      id = R.id.tableRow1;
      TableRow tableRow1 = ViewBindings.findChildViewById(rootView, id);
      if (tableRow1 == null) {
        break missingId;
      }

      id = R.id.tableRow2;
      TableRow tableRow2 = ViewBindings.findChildViewById(rootView, id);
      if (tableRow2 == null) {
        break missingId;
      }

      id = R.id.tableRow3;
      TableRow tableRow3 = ViewBindings.findChildViewById(rootView, id);
      if (tableRow3 == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      // Reached only when no break fired, so all thirteen arguments are non-null.
      return new MeItemEventsAlertBinding((RelativeLayout) rootView, Date, Offer, Relation, Title,
          chevron, contentLayout, tableLayout1, tableRow1, tableRow2, tableRow3, textView1, textView3,
          textView5);
    }
    // id still holds the ID of the failed lookup here. getResourceName turns it into a readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
