/*
 * Applies the playback speed chosen in a spinner to the audio activity's player.
 */
package com.hj.classes.OfflinePlayer;

class PercentSelectedListener implements android.widget.AdapterView.OnItemSelectedListener{
        public void onItemSelected(android.widget.AdapterView<?> parent, android.view.View view, int position, long id) {
            // Selections made before a player exists are ignored, and no speed is stored for
            // later.
            if (owner.player != null) {
                try {
                    String selectedSpeedStr = owner.speedSpinner.getItemAtPosition(position).toString();
                    // Drops the label's last character, so an entry like "1.5x" parses as 1.5. Any
                    // parse error is caught and only logged, leaving playbackSpeed2 unchanged.
                    selectedSpeedStr = selectedSpeedStr.substring(0, selectedSpeedStr.length() - 1);
                    owner.playbackSpeed2 = Float.parseFloat(selectedSpeedStr);
                    owner.setPlaybackSpeed2(owner.playbackSpeed2);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }

        public void onNothingSelected(android.widget.AdapterView<?> parent) {
        }
        final NewRioActivity_Audio_Local owner;

        PercentSelectedListener(NewRioActivity_Audio_Local owner) {
            this.owner = owner;
        }
    }
