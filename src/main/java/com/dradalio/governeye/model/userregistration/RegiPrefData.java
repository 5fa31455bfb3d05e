/*
 * Plain holder for registration values: credentials, a security question and answer, terms
 * acceptance, gender, date of birth, qualification and three region fields. It has no Gson
 * annotations, so if it is passed to Gson the keys are the field names exactly as written.
 */
package com.dradalio.governeye.model.userregistration;

public class RegiPrefData {

    private String userName;
    private String password;
    private String securityQuestion;
    /**
     * Gson, if used on this class, would write this field under the key securityAnaswer, so any
     * stored data ties to that exact name.
     */
    private String securityAnaswer;
    /**
     * Primitive boolean, so a fresh instance reads as not accepted until setTermsCondition(true)
     * is called.
     */
    private boolean termsCondition;
    private String gender;
    /**
     * Date of birth is kept as a string; nothing here parses or checks its format.
     */
    private String dob;
    private String qualification;
    private String state;
    private String parliament;
    private String assembly;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getSecurityQuestion() {
        return securityQuestion;
    }

    public void setSecurityQuestion(String securityQuestion) {
        this.securityQuestion = securityQuestion;
    }

    public String getSecurityAnaswer() {
        return securityAnaswer;
    }

    public void setSecurityAnaswer(String securityAnaswer) {
        this.securityAnaswer = securityAnaswer;
    }

    public boolean isTermsCondition() {
        return termsCondition;
    }

    public void setTermsCondition(boolean termsCondition) {
        this.termsCondition = termsCondition;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getQualification() {
        return qualification;
    }

    public void setQualification(String qualification) {
        this.qualification = qualification;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getParliament() {
        return parliament;
    }

    public void setParliament(String parliament) {
        this.parliament = parliament;
    }

    public String getAssembly() {
        return assembly;
    }

    public void setAssembly(String assembly) {
        this.assembly = assembly;
    }
}
