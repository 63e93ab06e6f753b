package com.bravanor.zanjabil;

/**
 * Content for category 0 of BenefitPage, in the order of its topic list. titles, descs and imgs
 * are parallel arrays, as in B3.
 */
public class B1 {

    public static String[] titles = {
            "الصحة الجنسية",
            "الحامل",
            "الشهية",
            "المدخنين",
            "مسكن للألم"};

    public static String[] descs = {
            "ينشط الزنجبيل الدورة الدموية، وهو ما قد يدعم الصحة الجنسية، وتبقى الأدلة العلمية على ذلك محدودة.",
            "يخفف الزنجبيل غثيان الصباح لدى الحامل، على أن تكون الكمية صغيرة وباستشارة الطبيب.",
            "يحفز الزنجبيل إفراز العصارات الهضمية، فيساعد على فتح الشهية وتحسين الهضم.",
            "يحتوي الزنجبيل على مضادات للأكسدة، ويلطف شرابه الدافئ الحلق ويهدئ السعال لدى المدخنين.",
            "يحتوي الزنجبيل على مادة الجينجرول المضادة للالتهاب، فيساعد على تخفيف آلام العضلات بعد المجهود."};

    public static int[] imgs = {
            R.drawable.ginger,
            R.drawable.ginger,
            R.drawable.ginger,
            R.drawable.ginger,
            R.drawable.ginger};

}
