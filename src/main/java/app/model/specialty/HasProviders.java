/*
 * Declares getters for two provider lists, and Location implements it.
 */
package app.model.specialty;

import java.util.ArrayList;

public interface HasProviders {
    ArrayList<Provider> getAdvancedPracticeProviders();

    ArrayList<Provider> getMedicalDoctors();
}
