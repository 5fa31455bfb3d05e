package com.dradalio.governeye.ui.registration;

public interface FeedContactable {

    /**
     * To handle save button click of language selection
     */
    void onLanguageSaveClick();


    /**
     * To handle save button click of ministry selection
     */
    void onMinistrySaveClick();


    /**
     * To handle save button click of regional selection
     */
    void onRegionalSaveClick();

}
