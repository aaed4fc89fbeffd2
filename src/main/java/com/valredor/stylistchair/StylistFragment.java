/*
 * Shows one stylist record, Globals.gblStylist, in a form of text fields, spinners and checkboxes
 * inside a fragment. onCreateView inflates the layout and reads the mode key from the host
 * activity's intent. onStart then decides whether to fill the form. setStylistFields copies each
 * stored value into its control, and in mode "D" it also disables every control so the record can
 * only be read. The calls must run in lifecycle order, because setStylistFields depends on
 * stylistView and modKey, which onCreateView sets.
 */
package com.valredor.stylistchair;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import java.util.Arrays;
import java.util.List;

public class StylistFragment extends Fragment {


    /**
     * Root of the inflated layout. Every findViewById in setStylistFields searches it, so
     * onCreateView must set it before onStart or setStylistFields runs.
     */
    View stylistView;
    /**
     * Mode key read from the host activity's intent. onStart calls equals on it, so the intent
     * must carry a "modKey" string.
     */
    String modKey;
    /**
     * Starts false for each new fragment instance and becomes true after the first fill. This is
     * what stops "E" from refilling the form on later onStart calls.
     */
    boolean fieldsFilled;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself. Passing true would make inflate return container instead of the fragment's own
        // layout.
        stylistView = inflater.inflate(R.layout.fragment_stylist, container, false);
        // getActivity() is attached by the time onCreateView runs, so the activity's intent can be
        // read here.
        modKey = getActivity().getIntent().getStringExtra("modKey");

        return stylistView;
    }


    @Override
    public void onStart() {
        super.onStart();

        // Only "E" and "D" fill the fields from Globals.gblStylist; any other key leaves the
        // layout as inflated. "D" fills on every onStart, to show what Edit saved; "E" only on the
        // first, so a return to the fragment keeps unsaved edits.
        if ((modKey.equals("E") && !fieldsFilled) ||
            modKey.equals("D")) {
            setStylistFields();
            fieldsFilled = true;
        }
    }



    /**
     * Text values go in through setText. List values go in by finding the stored string in a
     * string-array resource and selecting that position, and boolean flags go into the checkboxes.
     * The method needs stylistView set and the fragment attached, because it calls getResources()
     * for the arrays.
     */
    public void setStylistFields() {
        EditText txtStylistDescription = (EditText) stylistView.findViewById(R.id.txtStylistDescription);
        txtStylistDescription.setText(Globals.gblStylist.getDescription());

        // i and the array/list pair are reused in turn for all six spinners: hair type, scalp
        // type, porosity, texture, relaxer and perms.
        int i;
        String arHairStyle[] = getResources().getStringArray(R.array.hairType);
        List<String> lstHairType = Arrays.asList(arHairStyle);
        // List.indexOf compares with equals, so the stored value must match an array entry
        // exactly, including case. For an array {"A", "B", "C"} and a stored "B", i is 1. When
        // nothing matches, indexOf gives -1.
        i = lstHairType.indexOf(Globals.gblStylist.getHairType());
        Spinner spnHairType = (Spinner) stylistView.findViewById(R.id.spnHairType);
        // The array index is used as the spinner position, so the right item is selected only if
        // the spinner lists the same array in the same order.
        spnHairType.setSelection(i);

        arHairStyle = getResources().getStringArray(R.array.scalpType);
        lstHairType = Arrays.asList(arHairStyle);
        i = lstHairType.indexOf(Globals.gblStylist.getScalpType());
        Spinner spnScalpType = (Spinner) stylistView.findViewById(R.id.spnScalpType);
        spnScalpType.setSelection(i);

        arHairStyle = getResources().getStringArray(R.array.porosity);
        lstHairType = Arrays.asList(arHairStyle);
        i = lstHairType.indexOf(Globals.gblStylist.getPorosity());
        Spinner spnPorosity = (Spinner) stylistView.findViewById(R.id.spnPorosity);
        spnPorosity.setSelection(i);

        arHairStyle = getResources().getStringArray(R.array.texture);
        lstHairType = Arrays.asList(arHairStyle);
        i = lstHairType.indexOf(Globals.gblStylist.getTexture());
        Spinner spnTexture = (Spinner) stylistView.findViewById(R.id.spnTexture);
        spnTexture.setSelection(i);

        EditText txtBaseLevel = (EditText) stylistView.findViewById(R.id.txtBaseLevel);
        txtBaseLevel.setText(Globals.gblStylist.getBaseLevel());

        EditText txtTonalLevel = (EditText) stylistView.findViewById(R.id.txtTonalLevel);
        txtTonalLevel.setText(Globals.gblStylist.getTonalLevel());

        EditText txtLikes = (EditText) stylistView.findViewById(R.id.txtLikes);
        txtLikes.setText(Globals.gblStylist.getCutLikes());

        EditText txtDisLikes = (EditText) stylistView.findViewById(R.id.txtDisLikes);
        txtDisLikes.setText(Globals.gblStylist.getCutDislikes());

        EditText txtFormula = (EditText) stylistView.findViewById(R.id.txtFormula);
        txtFormula.setText(Globals.gblStylist.getFormula());

        arHairStyle = getResources().getStringArray(R.array.relaxer);
        lstHairType = Arrays.asList(arHairStyle);
        i = lstHairType.indexOf(Globals.gblStylist.getRelaxer());
        Spinner spnRelaxer = (Spinner) stylistView.findViewById(R.id.spnRelaxer);
        spnRelaxer.setSelection(i);

        EditText txtLiftTime = (EditText) stylistView.findViewById(R.id.txtLiftTime);
        txtLiftTime.setText(Globals.gblStylist.getLiftTime());

        arHairStyle = getResources().getStringArray(R.array.perms);
        lstHairType = Arrays.asList(arHairStyle);
        i = lstHairType.indexOf(Globals.gblStylist.getPerms());
        Spinner spnPerms = (Spinner) stylistView.findViewById(R.id.spnPerms);
        spnPerms.setSelection(i);

        EditText txtBrand = (EditText) stylistView.findViewById(R.id.txtBrand);
        txtBrand.setText(Globals.gblStylist.getPermBrand());

        // The seven checkboxes take the stored flags directly, with no lookup.
        CheckBox cbPermanent = (CheckBox) stylistView.findViewById(R.id.cbPermanent);
        cbPermanent.setChecked(Globals.gblStylist.getPermanent());

        CheckBox cbSemiPermanent = (CheckBox) stylistView.findViewById(R.id.cbSemiPermanent);
        cbSemiPermanent.setChecked(Globals.gblStylist.getSemiPermanent());

        CheckBox cbMetallic = (CheckBox) stylistView.findViewById(R.id.cbMetallic);
        cbMetallic.setChecked(Globals.gblStylist.getMetallic());

        CheckBox cbBleached = (CheckBox) stylistView.findViewById(R.id.cbBleached);
        cbBleached.setChecked(Globals.gblStylist.getBleached());

        CheckBox cbToned = (CheckBox) stylistView.findViewById(R.id.cbToned);
        cbToned.setChecked(Globals.gblStylist.getToned());

        CheckBox cbFrosted = (CheckBox) stylistView.findViewById(R.id.cbFrosted);
        cbFrosted.setChecked(Globals.gblStylist.getFrosted());

        CheckBox cbHighLighted  = (CheckBox) stylistView.findViewById(R.id.cbHighlighted);
        cbHighLighted.setChecked(Globals.gblStylist.getHighlighted());

        // Display mode: after filling, every control is disabled. The EditTexts also get their
        // text color set to the black color resource, while spinners and checkboxes are only
        // disabled.
        if (modKey.equals("D")) {
            txtStylistDescription = (EditText) stylistView.findViewById(R.id.txtStylistDescription);
            txtStylistDescription.setEnabled(false);
            txtStylistDescription.setTextColor(getResources().getColor(R.color.black));


            // Disabled spinners keep showing the item selected above; they only stop responding to
            // the user.
            spnHairType = (Spinner) stylistView.findViewById(R.id.spnHairType);
            spnHairType.setEnabled(false);
            spnScalpType = (Spinner) stylistView.findViewById(R.id.spnScalpType);
            spnScalpType.setEnabled(false);
            spnPorosity = (Spinner) stylistView.findViewById(R.id.spnPorosity);
            spnPorosity.setEnabled(false);
            spnTexture = (Spinner) stylistView.findViewById(R.id.spnTexture);
            spnTexture.setEnabled(false);

            txtBaseLevel = (EditText) stylistView.findViewById(R.id.txtBaseLevel);
            txtBaseLevel.setEnabled(false);
            txtBaseLevel.setTextColor(getResources().getColor(R.color.black));

            txtTonalLevel = (EditText) stylistView.findViewById(R.id.txtTonalLevel);
            txtTonalLevel.setEnabled(false);
            txtTonalLevel.setTextColor(getResources().getColor(R.color.black));

            txtLikes = (EditText) stylistView.findViewById(R.id.txtLikes);
            txtLikes.setEnabled(false);
            txtLikes.setTextColor(getResources().getColor(R.color.black));

            txtDisLikes = (EditText) stylistView.findViewById(R.id.txtDisLikes);
            txtDisLikes.setEnabled(false);
            txtDisLikes.setTextColor(getResources().getColor(R.color.black));

            txtFormula = (EditText) stylistView.findViewById(R.id.txtFormula);
            txtFormula.setEnabled(false);
            txtFormula.setTextColor(getResources().getColor(R.color.black));

            spnRelaxer = (Spinner) stylistView.findViewById(R.id.spnRelaxer);
            spnRelaxer.setEnabled(false);
            txtLiftTime = (EditText) stylistView.findViewById(R.id.txtLiftTime);
            txtLiftTime.setEnabled(false);
            txtLiftTime.setTextColor(getResources().getColor(R.color.black));
            spnPerms = (Spinner) stylistView.findViewById(R.id.spnPerms);
            spnPerms.setEnabled(false);

            txtBrand = (EditText) stylistView.findViewById(R.id.txtBrand);
            txtBrand.setEnabled(false);
            txtBrand.setTextColor(getResources().getColor(R.color.black));

            // Disabled checkboxes keep the checked state set above.
            cbPermanent = (CheckBox) stylistView.findViewById(R.id.cbPermanent);
            cbPermanent.setEnabled(false);
            cbSemiPermanent = (CheckBox) stylistView.findViewById(R.id.cbSemiPermanent);
            cbSemiPermanent.setEnabled(false);
            cbMetallic = (CheckBox) stylistView.findViewById(R.id.cbMetallic);
            cbMetallic.setEnabled(false);
            cbBleached = (CheckBox) stylistView.findViewById(R.id.cbBleached);
            cbBleached.setEnabled(false);
            cbToned = (CheckBox) stylistView.findViewById(R.id.cbToned);
            cbToned.setEnabled(false);
            cbFrosted = (CheckBox) stylistView.findViewById(R.id.cbFrosted);
            cbFrosted.setEnabled(false);
            cbHighLighted = (CheckBox) stylistView.findViewById(R.id.cbHighlighted);
            cbHighLighted.setEnabled(false);
        }
    }

}
