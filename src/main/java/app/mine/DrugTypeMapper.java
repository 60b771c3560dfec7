/*
 * Maps a drug type code to its display label and returns "" for null or unknown codes.
 */
package app.mine;

public final class DrugTypeMapper {
    public static final DrugTypeMapperCompanion companion = new DrugTypeMapperCompanion();

    public static final class DrugTypeMapperCompanion {
        public DrugTypeMapperCompanion() {
        }

        public final String getDrugTypeName(String type) {
            if (type == null) {
                return "";
            }
            // The switch on hashCode narrows the candidates, and equals confirms the match,
            // because different strings can share a hash. For example, "KL" hashes to 75*31+76 =
            // 2401, so it reaches that case and passes the equals check.
            switch (type.hashCode()) {
                case 2166:
                    if (type.equals("CY")) {
                        return "西药/中成药";
                    }
                    break;
                case 2401:
                    if (type.equals("KL")) {
                        return "中药颗粒";
                    }
                    break;
                case 2839:
                    if (type.equals("YP")) {
                        return "中药饮片";
                    }
                    break;
            }
            return "";
        }
    }
}
