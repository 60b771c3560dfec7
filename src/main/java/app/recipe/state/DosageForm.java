/*
 * Immutable value type for a dosage form, identified by a type code and a display name; two forms
 * are equal only when both fields match.
 */
package app.recipe.state;

import java.util.Objects;

/**
 * 剂型
 */

public final class DosageForm {
    public final String type;

    public final String name;

    /**
     * Returns the same value as getName.
     */
    public final String getDisplayName() {
        return name;
    }

    public final String getType() {
        return type;
    }

    public final String getName() {
        return name;
    }

    /**
     * Both arguments are required: hashCode does not check them for null.
     */
    public DosageForm(String type, String name) {
        this.type = type;
        this.name = name;
    }

    /**
     * Null fields are compared null-safely, so two forms that both have a null type can be equal.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof  DosageForm) {
                DosageForm dosageForm = (DosageForm) other;
                if (!Objects.equals(this.type, dosageForm.type))
                    return false;
                if (!Objects.equals(this.name, dosageForm.name))
                    return false;

            } else {
                return false;
            }
        }
        return true;
    }

    public int hashCode() {
        // For example type "a" (hash 97) and name "b" (hash 98) give 97 * 31 + 98 = 3105.
        return this.type.hashCode() * 31 + this.name.hashCode();
    }

    public String toString() {
        // The text is labelled "DosageFormBean" even though the class is DosageForm.
        return "DosageFormBean(type=" + this.type + ", name=" + this.name + ')';
    }
}
