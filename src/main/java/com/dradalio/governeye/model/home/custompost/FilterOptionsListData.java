/*
 * Holds one filter's title, its list of options and the position of the chosen option, for a
 * picker that shows option labels. getBSheetOptions turns any option list into the plain label
 * strings such a list needs.
 */
package com.dradalio.governeye.model.home.custompost;

import java.util.ArrayList;

public class FilterOptionsListData {

    private CommonBasicData title;
    private ArrayList<CommonBasicData> options;
    private int selectedOptionPosition;

    /**
     * The options list must be non-null, because its size is read right away.
     */
    public FilterOptionsListData(CommonBasicData title, ArrayList<CommonBasicData> options) {
        this.title = title;
        this.options = options;
        // Starts the selection on the last option. For example, four options give position 3,
        // while an empty list gives -1.
        this.selectedOptionPosition = this.options.size() - 1;
    }

    /**
     * This form leaves title null and the selection at the int default 0.
     */
    public FilterOptionsListData(ArrayList<CommonBasicData> options) {
        this.options = options;
    }

    public CommonBasicData getTitle() {
        return title;
    }

    public void setTitle(CommonBasicData title) {
        this.title = title;
    }

    public ArrayList<CommonBasicData> getOptions() {
        return options;
    }

    public void setOptions(ArrayList<CommonBasicData> options) {
        this.options = options;
    }

    /**
     * Works on the list passed in, not the stored options. It returns labels in the same order, so
     * label i matches option i, and an empty input gives an empty list.
     */
    public ArrayList<String> getBSheetOptions(ArrayList<CommonBasicData> options) {
        ArrayList<String> sheetOptions = new ArrayList<>();
        for (CommonBasicData commonBasicData : options)
            sheetOptions.add(commonBasicData.getLabel());
        return sheetOptions;
    }

    public int getSelectedOptionPosition() {
        return selectedOptionPosition;
    }

    public void setSelectedOptionPosition(int selectedOptionPosition) {
        this.selectedOptionPosition = selectedOptionPosition;
    }
}
