package com.app.classes.Activities;

class CounterIncrementRunnable implements Runnable {

        final CounterHolderActivity owner;

        CounterIncrementRunnable(CounterHolderActivity counterHolderActivity) {
            owner = counterHolderActivity;
        }

        @Override
        public void run() {
            owner.counter.value++;
        }
    }
