/*
 * Prepares registration dropdown data by filtering NetworkData or Field records from a server
 * response by type id and sorting them by title or label, ignoring case. Spinner lists get a
 * placeholder item at index 0. setAdapter binds such a list to a Spinner through NetworkAdapter,
 * and showError and removeError toggle an error label and color a divider red or back to its
 * normal color.
 */
package com.dradalio.governeye.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradalio.governeye.R;
import com.dradalio.governeye.model.fields.Field;
import com.dradalio.governeye.model.fields.FieldsResponse;
import com.dradalio.governeye.model.network.NetworkData;
import com.dradalio.governeye.model.network.NetworkResponse;
import com.dradalio.governeye.ui.registration.NetworkAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RegistrationUtil {


    /**
     * Returns every record whose network type equals networkType, sorted by title; a placeholder
     * titled "State" is added at the front only when type equals "state". A null response or data
     * list throws NullPointerException rather than returning an empty list.
     */
    public static List<NetworkData> getValueFrmNetwork(String type, int networkType, NetworkResponse networkResponse) throws NullPointerException {
        List<NetworkData> data = new ArrayList<>();
        for (NetworkData networkData : networkResponse.getData()) {
            if (networkData.getNetworkType() == (networkType)) {
                data.add(networkData);
            }
        }

        // Sorting happens before the placeholder is inserted, so the placeholder stays first;
        // titles must be non-null for the comparison.
        Collections.sort(data, (o1, o2) -> o1.getTitle().compareToIgnoreCase(o2.getTitle()));

        if (StringUtil.isStringEqual(type, "state")) {
            NetworkData networkData = new NetworkData();
            networkData.setTitle("State");
            data.add(0, networkData);
        }


        return data;
    }

    /**
     * Same filtering and sorting for Field records, matched on field id and ordered by label, with
     * no placeholder.
     */
    public static List<Field> getValueFrmField(int type, FieldsResponse fieldsResponse) throws NullPointerException {
        List<Field> data = new ArrayList<>();
        for (Field field : fieldsResponse.getData().getFields()) {
            if (field.getFieldId() == (type)) {
                data.add(field);
            }
        }

        Collections.sort(data, (o1, o2) -> o1.getLabel().compareToIgnoreCase(o2.getLabel()));

        return data;
    }


    /**
     * Unlike the methods above, a null or empty response returns null rather than throwing.
     * Matching compares the record's state id, as text, with selectedState, so a state id of 12
     * matches only "12". The result starts with a "Parliament Constituency" placeholder, so a
     * state with no constituencies still yields a one-item list.
     */
    public static ArrayList<NetworkData> getParCosntList(int constante, String selectedState, NetworkResponse networkResponse) throws NullPointerException {
        ArrayList<NetworkData> temp = new ArrayList<>();
        if (networkResponse != null && networkResponse.getData() != null && networkResponse.getData().size() > 0) {
            for (NetworkData nd : networkResponse.getData()) {
                if (nd.getNetworkType() == (constante)

                        && StringUtil.isStringEqual(String.valueOf(nd.getStateId()), selectedState)) {
                    temp.add(nd);
                }
            }
            Collections.sort(temp, (o1, o2) -> o1.getTitle().compareToIgnoreCase(o2.getTitle()));
            NetworkData networkData = new NetworkData();
            networkData.setTitle("Parliament Constituency");
            temp.add(0, networkData);
        } else {
            return null;
        }
        return temp;
    }

    /**
     * Same shape as getParCosntList, but it matches parsslection against the record's parent
     * network type id, and the placeholder is titled "Assembly Constituency".
     */
    public static ArrayList<NetworkData> getAssemblyList(int constante, String parsslection, NetworkResponse networkResponse) throws NullPointerException {
        ArrayList<NetworkData> temp = new ArrayList<>();
        if (networkResponse != null && networkResponse.getData() != null && networkResponse.getData().size() > 0) {
            for (NetworkData nd : networkResponse.getData()) {
                if (nd.getNetworkType() == (constante)
                        && StringUtil.isStringEqual(String.valueOf(nd.getParentNetworkTypeId()), parsslection)) {
                    temp.add(nd);
                }
            }
            Collections.sort(temp, (o1, o2) -> o1.getTitle().compareToIgnoreCase(o2.getTitle()));

            NetworkData networkData = new NetworkData();
            networkData.setTitle("Assembly Constituency");
            temp.add(0, networkData);
        } else {
            return null;
        }

        return temp;
    }

    /**
     * Builds a new NetworkAdapter on each call, replacing any adapter the spinner already had.
     */
    public static void setAdapter(Context context, List<NetworkData> networkDataList, Spinner spinner) throws NullPointerException {
        NetworkAdapter networkAdapter = new NetworkAdapter(context, networkDataList);
        spinner.setAdapter(networkAdapter);
    }


    /**
     * Display/show errors on UI components
     *
     * @param context    current context
     * @param width      divider view of component / null if it does not apply
     * @param errorField component to show error
     * @param errorText  error message
     */
    public static void showError(Context context, View width, TextView errorField, String errorText) {
        // The divider is shown and turned red only when both it and the context exist; errorField
        // must be non-null.
        if (width != null && context != null) {
            width.setVisibility(View.VISIBLE);
            width.setBackgroundColor(ContextCompat.getColor(context, R.color.error_red));
        }
        errorField.setVisibility(View.VISIBLE);
        errorField.setText(errorText);
    }

    /**
     * Method to hide/remove error field and reset colours (if applicable)
     *
     * @param context    current context
     * @param width      divider view of component / null if it does not apply
     * @param errorField component to show error
     */
    public static void removeError(Context context, View width, TextView errorField) {
        // reset error state
        errorField.setVisibility(View.GONE);

        // The error text is only hidden, not cleared; a non-null width also needs a non-null
        // context for the color lookup.
        if (width != null) {
            width.setBackgroundColor(ContextCompat.getColor(context, R.color.et_divider));
        }
    }

}
