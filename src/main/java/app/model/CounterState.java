/*
 * Holds a counter's integer value, set through setValue, and a name that starts as
 * "default_counter".
 */
package app.model;

public class CounterState {
    private int value;


    private String name = "default_counter";




    public String getName() {
        return name;
    }

        public void setValue(int value) {
            this.value = value;
        }
    }
