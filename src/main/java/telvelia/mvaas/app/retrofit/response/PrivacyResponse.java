/*
 * Gson maps the three boolean keys onto these fields. A key missing from the reply leaves its
 * field false, the boolean default.
 */
package telvelia.mvaas.app.retrofit.response;

import com.google.gson.annotations.SerializedName;

/**
 * The account's three privacy choices.
 */
public class PrivacyResponse extends CommonResponse {
    @SerializedName("ServiceAgreement")
    public boolean  serviceAgreement;
    @SerializedName("DiagnosticAnalysis")
    public boolean  diagnosticAnalysis;
    @SerializedName("DataCollection")
    public boolean  dataCollection;
}
