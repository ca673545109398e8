/*
 * DuaAdapter counts rows by the length of englishNames and reads urduNames at the same index. A
 * new dua therefore needs one entry at the same place in each of the five arrays. Each array now
 * holds nine entries, from index 0 (Sehri) to index 8 (travelling).
 */
package dua;

/**
 * The duas the dua screen lists. The five arrays run in parallel: one index is one dua.
 */
public class DuaData {

    /**
     * Row titles; the length of this array sets DuaAdapter's row count.
     */
    public static final String[] englishNames = {
            "Dua for Sehri",
            "Dua for Iftar",
            "Dua before sleeping",
            "Dua before eating",
            "Dua after eating",
            "Dua for entering the home",
            "Dua for entering the mosque",
            "Dua for leaving the mosque",
            "Dua for travelling"
    };

    /**
     * The Urdu name that DuaAdapter shows beside the English one in each row.
     */
    public static final String[] urduNames = {
            "سحری کی دعا",
            "افطار کی دعا",
            "سونے کی دعا",
            "کھانا شروع کرنے کی دعا",
            "کھانے کے بعد کی دعا",
            "گھر میں داخل ہونے کی دعا",
            "مسجد میں داخل ہونے کی دعا",
            "مسجد سے نکلنے کی دعا",
            "سفر کی دعا"
    };

    /**
     * The Arabic text of each dua, at the same index as its name.
     */
    public static final String[] arabicTexts = {
            "وَبِصَوْمِ غَدٍ نَّوَيْتُ مِنْ شَهْرِ رَمَضَانَ",
            "اَللّٰهُمَّ اِنِّيْ لَكَ صُمْتُ وَبِكَ اٰمَنْتُ وَعَلَيْكَ تَوَكَّلْتُ وَعَلٰى رِزْقِكَ اَفْطَرْتُ",
            "اَللّٰهُمَّ بِاسْمِكَ اَمُوْتُ وَاَحْيَا",
            "بِسْمِ اللّٰهِ وَعَلٰى بَرَكَةِ اللّٰهِ",
            "اَلْحَمْدُ لِلّٰهِ الَّذِيْ اَطْعَمَنَا وَسَقَانَا وَجَعَلَنَا مُسْلِمِيْنَ",
            "اَللّٰهُمَّ اِنِّيْ اَسْاَلُكَ خَيْرَ الْمَوْلَجِ وَخَيْرَ الْمَخْرَجِ",
            "اَللّٰهُمَّ افْتَحْ لِيْ اَبْوَابَ رَحْمَتِكَ",
            "اَللّٰهُمَّ اِنِّيْ اَسْاَلُكَ مِنْ فَضْلِكَ",
            "سُبْحَانَ الَّذِيْ سَخَّرَ لَنَا هٰذَا وَمَا كُنَّا لَهٗ مُقْرِنِيْنَ وَاِنَّا اِلٰى رَبِّنَا لَمُنْقَلِبُوْنَ"
    };

    /**
     * The Urdu translation of the Arabic text at the same index.
     */
    public static final String[] urduMeanings = {
            "میں نے کل کے ماہِ رمضان کے روزے کی نیت کی۔",
            "اے اللہ! میں نے تیرے لیے روزہ رکھا، تجھ پر ایمان لایا، تجھ پر بھروسہ کیا اور تیرے رزق سے افطار کیا۔",
            "اے اللہ! میں تیرے ہی نام سے مرتا اور جیتا ہوں۔",
            "اللہ کے نام سے اور اللہ کی برکت پر (کھانا شروع کرتا ہوں)۔",
            "سب تعریفیں اللہ کے لیے ہیں جس نے ہمیں کھلایا، پلایا اور مسلمان بنایا۔",
            "اے اللہ! میں تجھ سے داخل ہونے اور نکلنے کی جگہ کی بھلائی مانگتا ہوں۔",
            "اے اللہ! میرے لیے اپنی رحمت کے دروازے کھول دے۔",
            "اے اللہ! میں تجھ سے تیرا فضل مانگتا ہوں۔",
            "پاک ہے وہ ذات جس نے اسے ہمارے قابو میں کر دیا ورنہ ہم اسے قابو میں نہ لا سکتے تھے، اور ہم اپنے رب کی طرف لوٹنے والے ہیں۔"
    };

    /**
     * The English translation of the Arabic text at the same index; for example, index 1 is the
     * Iftar dua.
     */
    public static final String[] englishMeanings = {
            "I intend to keep the fast tomorrow in the month of Ramadan.",
            "O Allah! I fasted for You, I believe in You, I put my trust in You and I break my fast with Your sustenance.",
            "O Allah! In Your name I die and I live.",
            "In the name of Allah and with the blessings of Allah I begin (eating).",
            "Praise be to Allah who fed us, gave us drink and made us among the Muslims.",
            "O Allah! I ask You for the goodness of the places of entering and exiting.",
            "O Allah! Open for me the doors of Your mercy.",
            "O Allah! I ask You of Your favour.",
            "Pure is He who has subjected this to us, otherwise we could not have made it obedient, and to our Lord we shall surely return."
    };
}
