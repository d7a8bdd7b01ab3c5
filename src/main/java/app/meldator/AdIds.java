/*
 * Holds six ad placement ids and one MoPub ad unit id as public static fields; none is final, so
 * any code can reassign them at run time.
 */
package app.meldator;

public class AdIds {

    public static String adPlacementId1 =
            "YOUR_PLACEMENT_ID_1";

    public static String adPlacementId2 =
            "YOUR_PLACEMENT_ID_2";

    public static String adPlacementId3 =
            "YOUR_PLACEMENT_ID_3";

    public static String adPlacementId4 =
            "YOUR_PLACEMENT_ID_4";

    public static String adPlacementId5 =
            "YOUR_PLACEMENT_ID_5";

    public static String adPlacementId6 =
            "YOUR_PLACEMENT_ID_6";


    public static String moPubAdUnitId = "";

}
