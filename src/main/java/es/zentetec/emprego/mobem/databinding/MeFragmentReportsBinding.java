/*
 * Holds direct references to the views of the reports screen layout, so fragment code can reach
 * them without repeated ID lookups. A caller gets an instance in one of two ways: through inflate,
 * which builds R.layout.me_fragment_reports and can attach it to a parent, or through bind, for a
 * ScrollView that is already inflated. Both paths end in bind. bind resolves thirty-six views by
 * ID and throws at the first one it cannot find; otherwise it passes them all to the private
 * constructor. Every field is final and set once, so a binding points at one view tree for its
 * whole life.
 */
package es.zentetec.emprego.mobem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.rengwuxian.materialedittext.MaterialEditText;

import es.zentetec.emprego.mobem.R;

/**
 * An instance exists only when every view named by the fields was found, because the constructor
 * is private and bind throws before calling it if any view is absent. Holders can therefore use
 * each field without null checks.
 */
public final class MeFragmentReportsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the same object that was passed to bind, cast
   * to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Eight Button fields follow, and bind checks them in the order declared here. Each holds the
   * view found under the matching snake_case ID; for example, btnGenerateRegPeriod comes from
   * R.id.btn_generate_reg_period.
   */
  @NonNull
  public final Button btnDemandanteEmpregoReport;

  @NonNull
  public final Button btnGenerateDemandaEmpregoReport;

  @NonNull
  public final Button btnGenerateMobilidadeGeoReport;

  @NonNull
  public final Button btnGenerateRegNoReject;

  @NonNull
  public final Button btnGenerateRegPeriod;

  @NonNull
  public final Button btnMobilidadeGeoReport;

  @NonNull
  public final Button btnRegistrationNoReject;

  @NonNull
  public final Button btnRegistrationPeriodsReport;

  /**
   * Five MaterialEditText fields with datePiker names come next. datePikerStart... and
   * datePikerEnd... are two separate views under their own IDs, and bind requires both.
   */
  @NonNull
  public final MaterialEditText datePikerDemandaEmpregoReport;

  @NonNull
  public final MaterialEditText datePikerEndRegistrationPeriodReport;

  @NonNull
  public final MaterialEditText datePikerMobilidadeGeoReport;

  @NonNull
  public final MaterialEditText datePikerRegistrationNoRejectReport;

  @NonNull
  public final MaterialEditText datePikerStartRegistrationPeriodReport;

  /**
   * Four LinearLayout fields hold container views. bind finds them by ID, not by their position in
   * the tree.
   */
  @NonNull
  public final LinearLayout layDemandanteEmpregoReport;

  @NonNull
  public final LinearLayout layMobilidadeGeoReport;

  @NonNull
  public final LinearLayout layRegistrationNoReject;

  @NonNull
  public final LinearLayout layRegistrationPeriodsReport;

  /**
   * Four label TextViews. bind requires each one even though this class only stores them, so
   * removing a label from the layout makes bind throw.
   */
  @NonNull
  public final TextView lblDateDemandaReport;

  @NonNull
  public final TextView lblDateNoReject;

  @NonNull
  public final TextView lblNumdaysNoReject;

  @NonNull
  public final TextView lblYearMobilidadeGeoReport;

  /**
   * A MaterialEditText like the datePiker fields, but bind looks it up separately, after the four
   * lbl views, following the field order.
   */
  @NonNull
  public final MaterialEditText numdaysRegistrationNoRejectReport;

  /**
   * Four MaterialSpinner fields. This class sets no items or listeners on them; it only stores the
   * references.
   */
  @NonNull
  public final MaterialSpinner spinnerLanguageDemandaEmpregoReport;

  @NonNull
  public final MaterialSpinner spinnerLanguageMobilidadeGeoReport;

  @NonNull
  public final MaterialSpinner spinnerLanguageRegistrationNoRejectReport;

  @NonNull
  public final MaterialSpinner spinnerLanguageRegistrationPeriodReport;

  /**
   * The ten textView fields are checked last, in this order: textView, textView10, textView12
   * through textView16, then textView2, textView4, textView6 and textView7. A missing textView7 is
   * therefore reported only when every earlier view was found.
   */
  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  /**
   * Private, so bind is the only way to create an instance. It takes the root plus thirty-six
   * views in field order and stores them without checks, relying on bind to have rejected nulls
   * first.
   */
  private MeFragmentReportsBinding(@NonNull ScrollView rootView,
      @NonNull Button btnDemandanteEmpregoReport, @NonNull Button btnGenerateDemandaEmpregoReport,
      @NonNull Button btnGenerateMobilidadeGeoReport, @NonNull Button btnGenerateRegNoReject,
      @NonNull Button btnGenerateRegPeriod, @NonNull Button btnMobilidadeGeoReport,
      @NonNull Button btnRegistrationNoReject, @NonNull Button btnRegistrationPeriodsReport,
      @NonNull MaterialEditText datePikerDemandaEmpregoReport,
      @NonNull MaterialEditText datePikerEndRegistrationPeriodReport,
      @NonNull MaterialEditText datePikerMobilidadeGeoReport,
      @NonNull MaterialEditText datePikerRegistrationNoRejectReport,
      @NonNull MaterialEditText datePikerStartRegistrationPeriodReport,
      @NonNull LinearLayout layDemandanteEmpregoReport,
      @NonNull LinearLayout layMobilidadeGeoReport, @NonNull LinearLayout layRegistrationNoReject,
      @NonNull LinearLayout layRegistrationPeriodsReport, @NonNull TextView lblDateDemandaReport,
      @NonNull TextView lblDateNoReject, @NonNull TextView lblNumdaysNoReject,
      @NonNull TextView lblYearMobilidadeGeoReport,
      @NonNull MaterialEditText numdaysRegistrationNoRejectReport,
      @NonNull MaterialSpinner spinnerLanguageDemandaEmpregoReport,
      @NonNull MaterialSpinner spinnerLanguageMobilidadeGeoReport,
      @NonNull MaterialSpinner spinnerLanguageRegistrationNoRejectReport,
      @NonNull MaterialSpinner spinnerLanguageRegistrationPeriodReport,
      @NonNull TextView textView, @NonNull TextView textView10, @NonNull TextView textView12,
      @NonNull TextView textView14, @NonNull TextView textView15, @NonNull TextView textView16,
      @NonNull TextView textView2, @NonNull TextView textView4, @NonNull TextView textView6,
      @NonNull TextView textView7) {
    this.rootView = rootView;
    this.btnDemandanteEmpregoReport = btnDemandanteEmpregoReport;
    this.btnGenerateDemandaEmpregoReport = btnGenerateDemandaEmpregoReport;
    this.btnGenerateMobilidadeGeoReport = btnGenerateMobilidadeGeoReport;
    this.btnGenerateRegNoReject = btnGenerateRegNoReject;
    this.btnGenerateRegPeriod = btnGenerateRegPeriod;
    this.btnMobilidadeGeoReport = btnMobilidadeGeoReport;
    this.btnRegistrationNoReject = btnRegistrationNoReject;
    this.btnRegistrationPeriodsReport = btnRegistrationPeriodsReport;
    this.datePikerDemandaEmpregoReport = datePikerDemandaEmpregoReport;
    this.datePikerEndRegistrationPeriodReport = datePikerEndRegistrationPeriodReport;
    this.datePikerMobilidadeGeoReport = datePikerMobilidadeGeoReport;
    this.datePikerRegistrationNoRejectReport = datePikerRegistrationNoRejectReport;
    this.datePikerStartRegistrationPeriodReport = datePikerStartRegistrationPeriodReport;
    this.layDemandanteEmpregoReport = layDemandanteEmpregoReport;
    this.layMobilidadeGeoReport = layMobilidadeGeoReport;
    this.layRegistrationNoReject = layRegistrationNoReject;
    this.layRegistrationPeriodsReport = layRegistrationPeriodsReport;
    this.lblDateDemandaReport = lblDateDemandaReport;
    this.lblDateNoReject = lblDateNoReject;
    this.lblNumdaysNoReject = lblNumdaysNoReject;
    this.lblYearMobilidadeGeoReport = lblYearMobilidadeGeoReport;
    this.numdaysRegistrationNoRejectReport = numdaysRegistrationNoRejectReport;
    this.spinnerLanguageDemandaEmpregoReport = spinnerLanguageDemandaEmpregoReport;
    this.spinnerLanguageMobilidadeGeoReport = spinnerLanguageMobilidadeGeoReport;
    this.spinnerLanguageRegistrationNoRejectReport = spinnerLanguageRegistrationNoRejectReport;
    this.spinnerLanguageRegistrationPeriodReport = spinnerLanguageRegistrationPeriodReport;
    this.textView = textView;
    this.textView10 = textView10;
    this.textView12 = textView12;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.textView2 = textView2;
    this.textView4 = textView4;
    this.textView6 = textView6;
    this.textView7 = textView7;
  }

  /**
   * Returns the narrower ScrollView type instead of View, which the interface allows through a
   * covariant return, so callers can use ScrollView methods without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the inflated root gets no layout parameters from a parent
   * and stays detached. The caller must add getRoot to a container itself.
   */
  @NonNull
  public static MeFragmentReportsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, the inflater uses it to build layout parameters for the root, even
   * though attaching is deferred. If attachToParent is true and parent is null, the call ends in a
   * NullPointerException at addView.
   */
  @NonNull
  public static MeFragmentReportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the inflater returns the inflated root itself.
    // With true, inflate would return parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.me_fragment_reports, parent, false);
    // Adding the view by hand after inflation keeps root pointing at the new ScrollView while
    // still honouring the caller's request to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if a required view is missing, the root has already been
    // added to parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Works on an already inflated tree as well as on one from inflate. rootView must be a
   * ScrollView, because the final cast throws ClassCastException otherwise; that cast is reached
   * only after all thirty-six lookups succeed.
   */
  @NonNull
  public static MeFragmentReportsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // The labelled block lets each failed lookup jump straight to the error code below, with id
    // still holding the ID that failed. This avoids a separate flag or thirty-six throw
    // statements.
    missingId: {
      // id is reassigned before every lookup, so after a break it names exactly the view that was
      // not found. For example, if both btn_generate_reg_period and textView7 are absent, the
      // break happens at btn_generate_reg_period, and that name appears in the message.
      id = R.id.btn_demandante_emprego_report;
      // The lookup result is assigned to the declared field type. If a view exists under this ID
      // but is of another class, the assignment throws ClassCastException instead of being
      // reported as missing.
      Button btnDemandanteEmpregoReport = ViewBindings.findChildViewById(rootView, id);
      if (btnDemandanteEmpregoReport == null) {
        break missingId;
      }

      id = R.id.btn_generate_demanda_emprego_report;
      Button btnGenerateDemandaEmpregoReport = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerateDemandaEmpregoReport == null) {
        break missingId;
      }

      id = R.id.btn_generate_mobilidade_geo_report;
      Button btnGenerateMobilidadeGeoReport = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerateMobilidadeGeoReport == null) {
        break missingId;
      }

      id = R.id.btn_generate_reg_no_reject;
      Button btnGenerateRegNoReject = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerateRegNoReject == null) {
        break missingId;
      }

      id = R.id.btn_generate_reg_period;
      Button btnGenerateRegPeriod = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerateRegPeriod == null) {
        break missingId;
      }

      id = R.id.btn_mobilidade_geo_report;
      Button btnMobilidadeGeoReport = ViewBindings.findChildViewById(rootView, id);
      if (btnMobilidadeGeoReport == null) {
        break missingId;
      }

      id = R.id.btn_registration_no_reject;
      Button btnRegistrationNoReject = ViewBindings.findChildViewById(rootView, id);
      if (btnRegistrationNoReject == null) {
        break missingId;
      }

      id = R.id.btn_registration_periods_report;
      Button btnRegistrationPeriodsReport = ViewBindings.findChildViewById(rootView, id);
      if (btnRegistrationPeriodsReport == null) {
        break missingId;
      }

      id = R.id.datePiker_demanda_emprego_report;
      MaterialEditText datePikerDemandaEmpregoReport = ViewBindings.findChildViewById(rootView, id);
      if (datePikerDemandaEmpregoReport == null) {
        break missingId;
      }

      id = R.id.datePikerEnd_registration_period_report;
      MaterialEditText datePikerEndRegistrationPeriodReport = ViewBindings.findChildViewById(rootView, id);
      if (datePikerEndRegistrationPeriodReport == null) {
        break missingId;
      }

      id = R.id.datePiker_mobilidade_geo_report;
      MaterialEditText datePikerMobilidadeGeoReport = ViewBindings.findChildViewById(rootView, id);
      if (datePikerMobilidadeGeoReport == null) {
        break missingId;
      }

      id = R.id.datePiker_registration_no_reject_report;
      MaterialEditText datePikerRegistrationNoRejectReport = ViewBindings.findChildViewById(rootView, id);
      if (datePikerRegistrationNoRejectReport == null) {
        break missingId;
      }

      id = R.id.datePikerStart_registration_period_report;
      MaterialEditText datePikerStartRegistrationPeriodReport = ViewBindings.findChildViewById(rootView, id);
      if (datePikerStartRegistrationPeriodReport == null) {
        break missingId;
      }

      id = R.id.lay_demandante_emprego_report;
      LinearLayout layDemandanteEmpregoReport = ViewBindings.findChildViewById(rootView, id);
      if (layDemandanteEmpregoReport == null) {
        break missingId;
      }

      id = R.id.lay_mobilidade_geo_report;
      LinearLayout layMobilidadeGeoReport = ViewBindings.findChildViewById(rootView, id);
      if (layMobilidadeGeoReport == null) {
        break missingId;
      }

      id = R.id.lay_registration_no_reject;
      LinearLayout layRegistrationNoReject = ViewBindings.findChildViewById(rootView, id);
      if (layRegistrationNoReject == null) {
        break missingId;
      }

      id = R.id.lay_registration_periods_report;
      LinearLayout layRegistrationPeriodsReport = ViewBindings.findChildViewById(rootView, id);
      if (layRegistrationPeriodsReport == null) {
        break missingId;
      }

      id = R.id.lbl_date_demanda_report;
      TextView lblDateDemandaReport = ViewBindings.findChildViewById(rootView, id);
      if (lblDateDemandaReport == null) {
        break missingId;
      }

      id = R.id.lbl_date_no_reject;
      TextView lblDateNoReject = ViewBindings.findChildViewById(rootView, id);
      if (lblDateNoReject == null) {
        break missingId;
      }

      id = R.id.lbl_numdays_no_reject;
      TextView lblNumdaysNoReject = ViewBindings.findChildViewById(rootView, id);
      if (lblNumdaysNoReject == null) {
        break missingId;
      }

      id = R.id.lbl_year_mobilidade_geo_report;
      TextView lblYearMobilidadeGeoReport = ViewBindings.findChildViewById(rootView, id);
      if (lblYearMobilidadeGeoReport == null) {
        break missingId;
      }

      id = R.id.numdays_registration_no_reject_report;
      MaterialEditText numdaysRegistrationNoRejectReport = ViewBindings.findChildViewById(rootView, id);
      if (numdaysRegistrationNoRejectReport == null) {
        break missingId;
      }

      id = R.id.spinner_language_demanda_emprego_report;
      MaterialSpinner spinnerLanguageDemandaEmpregoReport = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLanguageDemandaEmpregoReport == null) {
        break missingId;
      }

      id = R.id.spinner_language_mobilidade_geo_report;
      MaterialSpinner spinnerLanguageMobilidadeGeoReport = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLanguageMobilidadeGeoReport == null) {
        break missingId;
      }

      id = R.id.spinner_language_registration_no_reject_report;
      MaterialSpinner spinnerLanguageRegistrationNoRejectReport = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLanguageRegistrationNoRejectReport == null) {
        break missingId;
      }

      id = R.id.spinner_language_registration_period_report;
      MaterialSpinner spinnerLanguageRegistrationPeriodReport = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLanguageRegistrationPeriodReport == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      // Reached only when no break fired, so every argument is non-null. The cast of rootView
      // happens here, after all the lookups.
      return new MeFragmentReportsBinding((ScrollView) rootView, btnDemandanteEmpregoReport,
          btnGenerateDemandaEmpregoReport, btnGenerateMobilidadeGeoReport,
          btnGenerateRegNoReject, btnGenerateRegPeriod, btnMobilidadeGeoReport,
          btnRegistrationNoReject, btnRegistrationPeriodsReport, datePikerDemandaEmpregoReport,
          datePikerEndRegistrationPeriodReport, datePikerMobilidadeGeoReport,
          datePikerRegistrationNoRejectReport, datePikerStartRegistrationPeriodReport,
          layDemandanteEmpregoReport, layMobilidadeGeoReport, layRegistrationNoReject,
          layRegistrationPeriodsReport, lblDateDemandaReport, lblDateNoReject, lblNumdaysNoReject,
          lblYearMobilidadeGeoReport, numdaysRegistrationNoRejectReport,
          spinnerLanguageDemandaEmpregoReport, spinnerLanguageMobilidadeGeoReport,
          spinnerLanguageRegistrationNoRejectReport, spinnerLanguageRegistrationPeriodReport,
          textView, textView10, textView12, textView14, textView15, textView16, textView2,
          textView4, textView6, textView7);
    }
    // Reached only through a break. getResourceName turns the integer ID into its full
    // package:type/entry name, so the message points at the layout entry rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view means this class and the layout disagree, so it is thrown as an unchecked
    // NullPointerException instead of returning null. Callers never receive a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
