/*
 * Closed set of dialog states. Dismissed is one shared object, while Positioned and Sized each
 * hold two ints, stored in constructor order as first and second.
 */
package com.simplecityapps.shuttle.ui.common.dialog;

public abstract class DialogState {

    public static final class Dismissed extends DialogState {

        /**
         * Dismissed carries no data, so this single instance stands for every dismissal.
         */
        public static final Dismissed instance = new Dismissed();
    }

    public static final class Positioned extends DialogState {

        public final int first;
        public final int second;

        public Positioned(int i, int i1) {
            this.first = i;
            this.second = i1;
        }
    }

    public static final class Sized extends DialogState {

        public final int first;
        public final int second;

        public Sized(int i, int i1) {
            this.first = i;
            this.second = i1;
        }
    }
}
