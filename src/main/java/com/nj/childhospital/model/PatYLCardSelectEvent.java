/*
 * Event object carrying the PatYLCard that was selected, set once at construction.
 */
package com.nj.childhospital.model;

import com.nj.childhospital.bean.PatYLCard;

public class PatYLCardSelectEvent {
    public PatYLCard patYLCard;
    public PatYLCardSelectEvent(PatYLCard patYLCard){
        this.patYLCard = patYLCard;
    }
}
