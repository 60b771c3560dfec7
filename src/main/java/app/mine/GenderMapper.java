/*
 * Maps a gender integer to a display label.
 */
package app.mine;

public final class GenderMapper {
    public static final GenderMapperCompanion companion = new GenderMapperCompanion();

    public static final class GenderMapperCompanion {
        public GenderMapperCompanion() {
        }

        public final String getGenderName(Integer type) {
            // 1 and 2 map to their own labels; null and every other value get the third label.
            return (type != null && type.intValue() == 1) ? "男" : (type != null && type.intValue() == 2) ? "女" : "保密";
        }
    }
}
