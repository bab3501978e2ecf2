/*
 * Checks a grid of TextView cells against one fixed expected layout per level. Each controlloLivN
 * method walks the first cont cells and compares each cell's text with the string at the same
 * index of its own array. It returns true only if every compared cell matches. The methods share
 * no state and can be called in any order. The caller supplies the cells in the index order the
 * arrays assume, as Liv1 does with its 16 cells and a cont of 16.
 */
package valvoto.grattacieli;

import android.widget.TextView;

public class ControlliLivelli {

    //table size 4 x 4
        public boolean controlloLiv1(TextView[] arrayTV, int cont) {

        // The result starts true and can only turn false, so a cont of 0 returns true. One
        // mismatch anywhere makes the whole result false. The loop keeps going after a mismatch,
        // which never changes the result.
        boolean x=true;
        // Holds the expected texts for indexes 0 to 15. With 16 entries, a cont above 16, or an
        // arrayTV shorter than cont, throws ArrayIndexOutOfBoundsException.
        String[] arrayString = {"2","1","3","4","4","3","2","1","3","4","1","2","1","2","4","3"};

        for(int i =0;i<cont; i++){

            // getText() returns a CharSequence, and that object's own equals is called with a
            // String, so a cell matches only when its text is a String with the same characters.
            // For example, "2" at index 0 matches, while "" or "3" sets x to false.
            if(!arrayTV[i].getText().equals(arrayString[i])) {
                x=false;
            }
        }
        return x;

    }

    /**
     * Same walk as controlloLiv1, against its own 16-entry array.
     */
    public boolean controlloLiv2(TextView[] arrayTV, int cont) {

        boolean x=true;
        String[] arrayString = {"1","4","2","3","2","3","4","1","4","1","3","2","3","2","1","4"};

        for(int i =0;i<cont; i++){

            if(!arrayTV[i].getText().equals(arrayString[i])) {
                x=false;
            }
        }
        return x;

    }

    /**
     * 16 entries, so cont must not exceed 16.
     */
    public boolean controlloLiv3(TextView[] arrayTV, int cont) {

        boolean x=true;
        String[] arrayString = {"4","3","1","2","2","1","3","4","3","4","2","1","1","2","4","3"};

        for(int i =0;i<cont; i++){

            if(!arrayTV[i].getText().equals(arrayString[i])) {
                x=false;
            }
        }
        return x;

    }

    /**
     * Cells are compared by index only, so the order the caller fills the array in decides which
     * cell meets which entry.
     */
    public boolean controlloLiv4(TextView[] arrayTV, int cont) {

        boolean x=true;
        String[] arrayString = {"4","3","1","2","2","4","3","1","1","2","4","3","3","1","2","4"};

        for(int i =0;i<cont; i++){

            if(!arrayTV[i].getText().equals(arrayString[i])) {
                x=false;
            }
        }
        return x;

    }

    /**
     * Last of the 16-entry checks under the 4x4 heading.
     */
    public boolean controlloLiv5(TextView[] arrayTV, int cont) {

        boolean x=true;
        String[] arrayString = {"2","3","1","4","1","4","3","2","4","1","2","3","3","2","4","1"};

        for(int i =0;i<cont; i++){

            if(!arrayTV[i].getText().equals(arrayString[i])) {
                x=false;
            }
        }
        return x;

    }

    //table size 5 x 5

    public boolean controlloLiv6(TextView[] arrayTV, int cont) {

        // Holds 25 entries, so cont may go up to 25; with a cont of 16 only the first 16 cells are
        // read.
        boolean x=true;
        String[] arrayString = {"2","3","1","5","4","5","4","3","1","2","4","1","2","3","5","1","2","5","4","3","3","5","4","2","1"};

        for(int i =0;i<cont; i++){

            if(!arrayTV[i].getText().equals(arrayString[i])) {
                x=false;
            }
        }
        return x;

    }

    /**
     * Its array holds 16 entries, so cont must be at most 16 here.
     */
    public boolean controlloLiv7(TextView[] arrayTV, int cont) {

        boolean x=true;
        String[] arrayString = {"2","4","3","1","1","3","2","4","3","1","4","2","4","2","1","3"};

        for(int i =0;i<cont; i++){

            if(!arrayTV[i].getText().equals(arrayString[i])) {
                x=false;
            }
        }
        return x;

    }


    /**
     * 16 entries; a cont of 25 would throw ArrayIndexOutOfBoundsException at index 16.
     */
    public boolean controlloLiv8(TextView[] arrayTV, int cont) {

        boolean x=true;
        String[] arrayString = {"1","4","3","2","3","2","4","1","2","3","1","4","4","1","2","3"};

        for(int i =0;i<cont; i++){

            if(!arrayTV[i].getText().equals(arrayString[i])) {
                x=false;
            }
        }
        return x;

    }

    /**
     * 16-entry array, with the same all-must-match rule.
     */
    public boolean controlloLiv9(TextView[] arrayTV, int cont) {

        boolean x=true;
        String[] arrayString = {"4","2","1","3","1","3","2","4","3","1","4","2","2","4","3","1"};

        for(int i =0;i<cont; i++){

            if(!arrayTV[i].getText().equals(arrayString[i])) {
                x=false;
            }
        }
        return x;

    }

    //table size 5x5
    public boolean controlloLiv10(TextView[] arrayTV, int cont) {

        // 25 entries; with a cont of 25, every index from 0 to 24 is compared.
        boolean x=true;
        String[] arrayString = {"5","4","1","2","3","4","5","3","1","2","2","3","5","4","1","3","1","2","5","4","1","2","4","3","5"};

        for(int i =0;i<cont; i++){

            if(!arrayTV[i].getText().equals(arrayString[i])) {
                x=false;
            }
        }
        return x;

    }

    /**
     * Its 25 entries equal controlloLiv6's in value and order, so both give the same result for
     * the same cells and cont.
     */
    public boolean controlloLiv11(TextView[] arrayTV, int cont) {

        boolean x=true;
        String[] arrayString = {"2","3","1","5","4","5","4","3","1","2","4","1","2","3","5","1","2","5","4","3","3","5","4","2","1"};

        for(int i =0;i<cont; i++){

            if(!arrayTV[i].getText().equals(arrayString[i])) {
                x=false;
            }
        }
        return x;

    }

    /**
     * Every index is visited, so even a lone mismatch at index 24 makes the result false.
     */
    public boolean controlloLiv12(TextView[] arrayTV, int cont) {

        boolean x=true;
        String[] arrayString = {"3","5","4","2","1","5","1","2","3","4","1","2","3","4","5","2","4","1","5","3","4","3","5","1","2"};

        for(int i =0;i<cont; i++){

            if(!arrayTV[i].getText().equals(arrayString[i])) {
                x=false;
            }
        }
        return x;

    }

    /**
     * Same 25-entry walk with its own expected values.
     */
    public boolean controlloLiv13(TextView[] arrayTV, int cont) {

        boolean x=true;
        String[] arrayString = {"2","3","4","5","1","4","2","5","1","3","5","1","3","4","2","1","5","2","3","4","3","4","1","2","5"};

        for(int i =0;i<cont; i++){

            if(!arrayTV[i].getText().equals(arrayString[i])) {
                x=false;
            }
        }
        return x;

    }
    /**
     * A cell whose getText() yields a non-String CharSequence never matches here, whatever it
     * displays.
     */
    public boolean controlloLiv14(TextView[] arrayTV, int cont) {

        boolean x=true;
        String[] arrayString = {"1","5","4","3","2","3","4","1","2","5","2","3","5","1","4","5","1","2","4","3","4","2","3","5","1"};

        for(int i =0;i<cont; i++){

            if(!arrayTV[i].getText().equals(arrayString[i])) {
                x=false;
            }
        }
        return x;

    }

    /**
     * 25-entry check using the same position-by-position rule.
     */
    public boolean controlloLiv15(TextView[] arrayTV, int cont) {

        boolean x=true;
        String[] arrayString = {"5","1","3","4","2","3","2","4","5","1","2","5","1","3","4","4","3","2","1","5","1","4","5","2","3"};

        for(int i =0;i<cont; i++){

            if(!arrayTV[i].getText().equals(arrayString[i])) {
                x=false;
            }
        }
        return x;

    }

    /**
     * With a cont of 0, no cell is read and the result is true.
     */
    public boolean controlloLiv16(TextView[] arrayTV, int cont) {

        boolean x=true;
        String[] arrayString = {"1","2","3","5","4","2","4","1","3","5","4","1","5","2","3","5","3","4","1","2","3","5","2","4","1"};

        for(int i =0;i<cont; i++){

            if(!arrayTV[i].getText().equals(arrayString[i])) {
                x=false;
            }
        }
        return x;

    }

    /**
     * arrayTV must hold at least cont cells.
     */
    public boolean controlloLiv17(TextView[] arrayTV, int cont) {

        boolean x=true;
        String[] arrayString = {"5","1","3","2","4","4","3","2","1","5","1","4","5","3","2","3","2","4","5","1","2","5","1","4","3"};

        for(int i =0;i<cont; i++){

            if(!arrayTV[i].getText().equals(arrayString[i])) {
                x=false;
            }
        }
        return x;

    }

    /**
     * 25 entries compared index by index with the first cont cells.
     */
    public boolean controlloLiv18(TextView[] arrayTV, int cont) {

        boolean x=true;
        String[] arrayString = {"4","2","3","5","1","1","4","2","3","5","5","3","1","2","4","2","1","5","4","3","3","5","4","1","2"};

        for(int i =0;i<cont; i++){

            if(!arrayTV[i].getText().equals(arrayString[i])) {
                x=false;
            }
        }
        return x;

    }

    /**
     * 25-entry check, same rule as the others.
     */
    public boolean controlloLiv19(TextView[] arrayTV, int cont) {

        boolean x=true;
        String[] arrayString = {"2","1","3","4","5","3","4","1","5","2","1","5","2","3","4","4","2","5","1","3","5","3","4","2","1"};

        for(int i =0;i<cont; i++){

            if(!arrayTV[i].getText().equals(arrayString[i])) {
                x=false;
            }
        }
        return x;

    }

    /**
     * A cont below 25 leaves the later entries unread; for example, a cont of 20 never checks
     * indexes 20 to 24.
     */
    public boolean controlloLiv20(TextView[] arrayTV, int cont) {

        boolean x=true;
        String[] arrayString = {"1","3","2","5","4","5","4","1","3","2","3","5","4","2","1","4","2","5","1","3","2","1","3","4","5"};

        for(int i =0;i<cont; i++){

            if(!arrayTV[i].getText().equals(arrayString[i])) {
                x=false;
            }
        }
        return x;

    }

    /**
     * Like every method here, it builds its array anew on each call and keeps nothing between
     * calls.
     */
    public boolean controlloLiv21(TextView[] arrayTV, int cont) {

        boolean x=true;
        String[] arrayString = {"4","1","3","5","2","3","2","1","4","5","5","3","2","1","4","2","4","5","3","1","1","5","4","2","3"};

        for(int i =0;i<cont; i++){

            if(!arrayTV[i].getText().equals(arrayString[i])) {
                x=false;
            }
        }
        return x;

    }



}
