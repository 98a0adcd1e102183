package com.pribenex.di.component;

/*SKELETON*/
public class DaggerSettingsComponent {
}
