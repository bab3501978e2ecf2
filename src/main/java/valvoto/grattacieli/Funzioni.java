/*
 * Keeps per-name boolean flags in MainActivity's shared preferences and steps a cell's text
 * through its cycle of allowed values.
 */
package valvoto.grattacieli;

public class Funzioni {


    public void write(String name) {

        // commit() writes synchronously, so the flag is stored before write returns.
        MainActivity.prefsEditor.putBoolean(name, true);
        MainActivity.prefsEditor.commit();

    }

    public boolean read(String name) {


        // A name that was never written reads as false.
        return MainActivity.prefs.getBoolean(name, false);

    }

    /**
     * Cycles "" to "1" to "2" to "3" to "4" and back to "". Any other text comes back unchanged,
     * and a null oldString throws NullPointerException.
     */
    public String nextValue4x4(String oldString) {

        String newString = oldString;
        boolean success=false;

        for(int p=0;p<1;p++){

            if(oldString.equals("") && !success) {

                newString="1";
                success=true;
            }

            if (oldString.equals("1") && !success) {
                newString="2";
                success=true;
            }

            if (oldString.equals("2") && !success) {
                newString="3";
                success=true;

            }

            if (oldString.equals("3") && !success ) {

                newString="4";
                success=true;
            }

            if (oldString.equals("4") && !success) {

                newString="";
                success=true;
            }

        }

        return newString;

    }

    /**
     * Same cycle with one more step: "4" goes to "5", and "5" goes back to "".
     */
    public String nextValue5x5(String oldString) {

        String newString = oldString;
        boolean success=false;

        for(int p=0;p<1;p++){

            if(oldString.equals("") && !success) {

                newString="1";
                success=true;
            }

            if (oldString.equals("1") && !success) {
                newString="2";
                success=true;
            }

            if (oldString.equals("2") && !success) {
                newString="3";
                success=true;

            }

            if (oldString.equals("3") && !success ) {

                newString="4";
                success=true;
            }

            if (oldString.equals("4") && !success) {

                newString="5";
                success=true;
            }

            if (oldString.equals("5") && !success) {

                newString="";
                success=true;
            }

        }

        return newString;

    }



}
