package com.pelratra.android;

import androidx.databinding.DataBinderMapper;

/**
 * Gives every layout this mapper handles a private int key. The keys are compile-time constants,
 * so they can be used as switch case labels. Two constants with the same value would be duplicate
 * labels in any switch that uses both, and that switch would not compile.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are positive and start at 1. The constants are listed in alphabetical order of name, not
   * in order of value, so look a key up by its value rather than by its position in the list.
   */
  private static final int LAYOUT_ACCOUNTFRAGMENT = 1;

  private static final int LAYOUT_ACCOUNTPWCFRAGMENT = 2;

  private static final int LAYOUT_ACTIVITYDATESELECTOR = 3;

  private static final int LAYOUT_ADDEDITPLACEACTIVITY = 4;

  private static final int LAYOUT_ADDEDITPLACEFRAGMENT = 5;

  private static final int LAYOUT_AIRLINEPOLICIESVIEW = 6;

  private static final int LAYOUT_AIRLINEPOLICYITEMVIEW = 7;

  private static final int LAYOUT_AIRLINEPOLICYVIEW = 8;

  private static final int LAYOUT_AIRLINESFRAGMENT = 9;

  private static final int LAYOUT_AIRPORTSFRAGMENT = 10;

  private static final int LAYOUT_AVOIDAIRLINEADAPTERITEM = 11;

  private static final int LAYOUT_AVOIDEDBOOKINGPROVIDERADAPTERITEM = 12;

  private static final int LAYOUT_AVOIDEDHOTELCHAINADAPTERITEM = 13;

  private static final int LAYOUT_BAGGAGEFEECALCULATORBOTTOMSHEET = 14;

  private static final int LAYOUT_BAGGAGEFEECALCULATORBOTTOMSHEETFARESANDFEESHORIZONTALFILTER = 15;

  private static final int LAYOUT_BAGGAGEFEECALCULATORBOTTOMSHEETFARESANDFEESREVAMP = 16;

  private static final int LAYOUT_BAGGAGEINFOSECTION = 17;

  private static final int LAYOUT_BAGGAGEINFOSECTIONFEATUREROW = 18;

  private static final int LAYOUT_BASEFEATURESHOSTFRAGMENT = 19;

  private static final int LAYOUT_BASEFEATURESTABFRAGMENT = 20;

  private static final int LAYOUT_BDCLOGINSIGNUPCONTENT = 21;

  private static final int LAYOUT_BDCLOGINSIGNUPCONTENTKO = 22;

  private static final int LAYOUT_BOOKINGSITEADAPTERITEM = 23;

  private static final int LAYOUT_BOOKINGSITESFRAGMENT = 24;

  private static final int LAYOUT_CARDETAILLSAGENCYRATINGCATEGORYITEM = 25;

  private static final int LAYOUT_CARDETAILSAGENCYRATINGBREAKDOWNBOTTOMSHEET = 26;

  private static final int LAYOUT_CARSEARCHFORMFRAGMENT = 27;

  private static final int LAYOUT_CARSPECIALRATE = 28;

  private static final int LAYOUT_CASHBACKONBOARDINGBOTTOMSHEET = 29;

  private static final int LAYOUT_CASHBACKONBOARDINGCARD = 30;

  private static final int LAYOUT_CHANGEDISPLAYNAMEACTIVITY = 31;

  private static final int LAYOUT_CHANGENAMEACTIVITYNAMES = 32;

  private static final int LAYOUT_CHANGENAMEACTIVITYNAMESCJK = 33;

  private static final int LAYOUT_CHANGENAMEFRAGMENT = 34;

  private static final int LAYOUT_COMPOUNDSUBSCRIPTIONCHILDVIEWLAYOUT = 35;

  private static final int LAYOUT_COMPOUNDSUBSCRIPTIONVIEWLAYOUT = 36;

  private static final int LAYOUT_CURRENCIESFRAGMENT = 37;

  private static final int LAYOUT_CURRENCIESHEADER = 38;

  private static final int LAYOUT_CURRENCIESITEM = 39;

  private static final int LAYOUT_CUSTOMTOOLBARSEARCHHOTELRESULTSACTIVITY = 40;

  private static final int LAYOUT_DATASHARINGFRAGMENT = 41;

  private static final int LAYOUT_DEBUGVESTIGOFRAGMENT = 42;

  private static final int LAYOUT_DEBUGVESTIGOLOG = 43;

  private static final int LAYOUT_DEBUGVESTIGOPRODUCTIONLOG = 44;

  private static final int LAYOUT_DELETEPHONENUMBERBOTTOMSHEET = 45;

  private static final int LAYOUT_DETAILSPRIVATEDEALSBANNER = 46;

  private static final int LAYOUT_DONOTSELLMYINFORMATIONFRAGMENT = 47;

  private static final int LAYOUT_DRIVERAGEBOTTOMSHEET = 48;

  private static final int LAYOUT_ENTEREMAILFRAGMENT = 49;

  private static final int LAYOUT_ENTERPASSWORDFRAGMENT = 50;

  private static final int LAYOUT_ENTERPHONENUMBERFRAGMENT = 51;

  private static final int LAYOUT_EXPLOREAIRPORTLISTITEMCONTENT = 52;

  private static final int LAYOUT_EXPLORECOUNTRYDESTINATIONSFRAGMENT = 53;

  private static final int LAYOUT_EXPLORECOVIDINFOLAYOUT = 54;

  private static final int LAYOUT_EXPLORECOVIDINFOLISTITEM = 55;

  private static final int LAYOUT_EXPLOREDESTINATIONADAPTERITEM = 56;

  private static final int LAYOUT_EXPLOREDESTINATIONSADAPTERITEM = 57;

  private static final int LAYOUT_EXPLOREDESTINATIONSTITLEADAPTERITEM = 58;

  private static final int LAYOUT_EXPLOREDETAILSBARCHARTITEM = 59;

  private static final int LAYOUT_EXPLOREDETAILSBARCHARTLINE = 60;

  private static final int LAYOUT_EXPLOREDETAILSBARCHARTLINETITLE = 61;

  private static final int LAYOUT_EXPLOREDISCOVERYCARDADAPTERITEM = 62;

  private static final int LAYOUT_EXPLOREHORIZONTALDATESFILTER = 63;

  private static final int LAYOUT_EXPLOREHORIZONTALDISTANCEFILTER = 64;

  private static final int LAYOUT_EXPLOREHORIZONTALEMPTYSPACEADAPTERITEM = 65;

  /**
   * Holds 67, not 66. By name it comes before FILTERVIEW, but FILTERVIEW holds 66. This is one
   * place where name order and value order disagree, so a new constant's place in the list does
   * not tell you its value.
   */
  private static final int LAYOUT_EXPLOREHORIZONTALFILTERSFRAGMENT = 67;

  /**
   * Holds 68, which is also above the 66 declared just below it.
   */
  private static final int LAYOUT_EXPLOREHORIZONTALFILTERSTHEMESADATAPERITEM = 68;

  /**
   * Holds 66, although it is listed after 67 and 68. Any new value must stay distinct from every
   * other key: moving this one to 69 to match its position would collide with
   * HORIZONTALPRICEFILTER.
   */
  private static final int LAYOUT_EXPLOREHORIZONTALFILTERVIEW = 66;

  private static final int LAYOUT_EXPLOREHORIZONTALPRICEFILTER = 69;

  private static final int LAYOUT_EXPLOREHORIZONTALTHEMESFILTER = 70;

  private static final int LAYOUT_EXPLORELISTVIEWFRAGMENT = 71;

  private static final int LAYOUT_EXPLOREMAPACTIVITY = 72;

  private static final int LAYOUT_EXPLOREMAPBOTTOMSHEETCHEAPESTDATES = 73;

  private static final int LAYOUT_EXPLOREMAPBOTTOMSHEETCHEAPESTDATESCHART = 74;

  private static final int LAYOUT_EXPLOREMAPBOTTOMSHEETCHEAPESTDATESCHARTITEM = 75;

  private static final int LAYOUT_EXPLOREMAPBOTTOMSHEETCHEAPESTDATESITEM = 76;

  private static final int LAYOUT_EXPLOREMAPBOTTOMSHEETCHEAPESTDATESMONTHFILTER = 77;

  private static final int LAYOUT_EXPLOREMAPBOTTOMSHEETCHEAPESTDATESSORTING = 78;

  private static final int LAYOUT_EXPLOREMAPBOTTOMSHEETCITYIMAGEGALLERY = 79;

  private static final int LAYOUT_EXPLOREMAPBOTTOMSHEETHOTEL = 80;

  /**
   * Holds 82 and is listed before HOTELSPACE, which holds 81. This is the same mismatch between
   * name order and value order.
   */
  private static final int LAYOUT_EXPLOREMAPBOTTOMSHEETHOTELS = 82;

  private static final int LAYOUT_EXPLOREMAPBOTTOMSHEETHOTELSPACE = 81;

  private static final int LAYOUT_EXPLOREMAPBOTTOMSHEETPRICEALERT = 83;

  private static final int LAYOUT_EXPLOREMAPBOTTOMSHEETVIEW = 84;

  private static final int LAYOUT_EXPLOREMAPBOTTOMSHEETWEATHER = 85;

  private static final int LAYOUT_EXPLOREMAPLEGENDBOTTOMSHEET = 86;

  private static final int LAYOUT_EXPLOREMAPLEGENDLISTITEM = 87;

  private static final int LAYOUT_EXPLOREPRICECHANGELAYOUT = 88;

  private static final int LAYOUT_EXPLOREPRICEDISCLAIMERADAPTERITEM = 89;

  private static final int LAYOUT_EXPLORESCHEDULEINFOLAYOUT = 90;

  private static final int LAYOUT_EXPLOREUPCOMINGDEPARTURESLAYOUT = 91;

  private static final int LAYOUT_EXPLOREUPCOMINGDEPARTURESLISTITEM = 92;

  private static final int LAYOUT_EXPLOREVERTICALEMPTYSPACEADAPTERITEM = 93;

  private static final int LAYOUT_FAREOPTIONACCORDION = 94;

  private static final int LAYOUT_FAREOPTIONSECTION = 95;

  private static final int LAYOUT_FAREOPTIONSECTIONFEATUREROW = 96;

  private static final int LAYOUT_FLIGHTLEGCONTAINERREVAMPVIEW = 97;

  private static final int LAYOUT_FLIGHTPROVIDERBADGEADAPTERITEM = 98;

  private static final int LAYOUT_FLIGHTPROVIDERSBOTTOMSHEET = 99;

  /**
   * Holds 101 and is listed before the UNLOCK variant, which holds 100. By name, UNLOCKED sorts
   * before UNLOCKP because E comes before P.
   */
  private static final int LAYOUT_FLIGHTPROVIDERSBOTTOMSHEETUNLOCKEDPRIVATEDEALSLAYOUT = 101;

  private static final int LAYOUT_FLIGHTPROVIDERSBOTTOMSHEETUNLOCKPRIVATEDEALSLAYOUT = 100;

  private static final int LAYOUT_FLIGHTSEARCHFORMFRAGMENT = 102;

  private static final int LAYOUT_FLIGHTSEARCHPARAMS = 103;

  private static final int LAYOUT_FLIGHTSEARCHRESULTSNAVIGATIONBUTTONS = 104;

  private static final int LAYOUT_FLIGHTSFILTERSSTOPSVIEW = 105;

  private static final int LAYOUT_FLIGHTSHORIZONTALFILTERBOTTOMSHEET = 106;

  private static final int LAYOUT_FLIGHTSHORIZONTALFILTERBUTTONS = 107;

  private static final int LAYOUT_FLIGHTSHORIZONTALFILTERSORTBOTTOMSHEET = 108;

  private static final int LAYOUT_FLIGHTSHORIZONTALFILTERSTOPSBOTTOMSHEET = 109;

  private static final int LAYOUT_FRAGMENTCALENDAR = 110;

  private static final int LAYOUT_FRAGMENTDIALOGFLIGHTRATINGINFO = 111;

  private static final int LAYOUT_FRAGMENTEXPLODEDHOTELDEALS = 112;

  private static final int LAYOUT_FRAGMENTINFODIALOG = 113;

  private static final int LAYOUT_FRONTDOORBAGSBOTTOMSHEET = 114;

  private static final int LAYOUT_FRONTDOORBYCARTYPEITEM = 115;

  private static final int LAYOUT_FRONTDOORBYCARTYPEPROMO = 116;

  private static final int LAYOUT_FRONTDOORCABINCLASSBOTTOMSHEET = 117;

  private static final int LAYOUT_FRONTDOORCARTYPEOPTION = 118;

  private static final int LAYOUT_FRONTDOORCARTYPEOPTIONSBOTTOMSHEET = 119;

  private static final int LAYOUT_FRONTDOORCASHBACKPROMO = 120;

  private static final int LAYOUT_FRONTDOOREXPLOREDISCOVERY = 121;

  private static final int LAYOUT_FRONTDOOREXPLOREPROMO = 122;

  private static final int LAYOUT_FRONTDOORFEATUREANNOUNCEMENT = 123;

  private static final int LAYOUT_FRONTDOORFEATUREANNOUNCEMENTITEM = 124;

  private static final int LAYOUT_FRONTDOORFLIGHTDEALADAPTERITEM = 125;

  private static final int LAYOUT_FRONTDOORFLIGHTDEALS = 126;

  private static final int LAYOUT_FRONTDOORFLIGHTTRANSPORTATIONTYPEBOTTOMSHEET = 127;

  private static final int LAYOUT_FRONTDOORFLIGHTTRANSPORTATIONTYPEOPTION = 128;

  private static final int LAYOUT_FRONTDOORFRAGMENT = 129;

  private static final int LAYOUT_FRONTDOORGUESTSBOTTOMSHEET = 130;

  private static final int LAYOUT_FRONTDOORGUESTSCHILDAGEVIEW = 131;

  private static final int LAYOUT_FRONTDOORHEROIMAGE = 132;

  private static final int LAYOUT_FRONTDOORNEARBYHOTELITEM = 133;

  private static final int LAYOUT_FRONTDOORNEARBYHOTELSPROMO = 134;

  private static final int LAYOUT_FRONTDOORPRICEFREEZELISTITEM = 135;

  private static final int LAYOUT_FRONTDOORPROPERTYTYPEOPTION = 136;

  private static final int LAYOUT_FRONTDOORPROPERTYTYPEOPTIONSBOTTOMSHEET = 137;

  private static final int LAYOUT_FRONTDOORPTCVIEW = 138;

  private static final int LAYOUT_FRONTDOORRECENTSEARCHES = 139;

  private static final int LAYOUT_FRONTDOORRECENTSEARCHESITEM = 140;

  private static final int LAYOUT_FRONTDOORSTARTLOGO = 141;

  private static final int LAYOUT_FRONTDOORSTAYSBYPROPERTYTYPEITEM = 142;

  private static final int LAYOUT_FRONTDOORSTAYSBYPROPERTYTYPEPROMO = 143;

  private static final int LAYOUT_FRONTDOORSTOPSBOTTOMSHEET = 144;

  /**
   * Holds 147, yet is listed before TRAVELTOOLITEMVIEW (145) and TRAVELTOOLSPROMO (146). By name,
   * TRAVELE sorts before TRAVELT.
   */
  private static final int LAYOUT_FRONTDOORTRAVELERSBOTTOMSHEET = 147;

  private static final int LAYOUT_FRONTDOORTRAVELTOOLITEMVIEW = 145;

  private static final int LAYOUT_FRONTDOORTRAVELTOOLSPROMO = 146;

  private static final int LAYOUT_FRONTDOORTRIPS = 148;

  private static final int LAYOUT_FRONTDOORTRIPSADAPTERITEM = 149;

  private static final int LAYOUT_GROUNDTRANSFERSEARCHFORMFRAGMENT = 150;

  private static final int LAYOUT_GROUNDTRANSPORTATIONTRAVELERSBOTTOMSHEET = 151;

  private static final int LAYOUT_HELPANDFEEDBACKACTIVITY = 152;

  private static final int LAYOUT_HORIZONTALFILTERSORTITEM = 153;

  private static final int LAYOUT_HORIZONTALFILTERSTOPITEM = 154;

  private static final int LAYOUT_HORIZONTALFILTERTIMEITEM = 155;

  private static final int LAYOUT_HOTELCHAINSACTIVITY = 156;

  private static final int LAYOUT_HOTELCHAINSFRAGMENT = 157;

  private static final int LAYOUT_HOTELDETAILSMEMBERRATE = 158;

  private static final int LAYOUT_HOTELDETAILSMEMBERRATEDIALOG = 159;

  private static final int LAYOUT_HOTELDETAILSMEMBERRATES = 160;

  private static final int LAYOUT_HOTELDETAILSPRICEALERTTOGGLE = 161;

  private static final int LAYOUT_HOTELDETAILSREVIEWDETAILS = 162;

  private static final int LAYOUT_HOTELDETAILSROOMSDETAILS = 163;

  /**
   * Holds 165 and is listed above SLEEPINGARRANGEMENTSPACE, which holds 164.
   */
  private static final int LAYOUT_HOTELDETAILSSLEEPINGARRANGEMENTS = 165;

  private static final int LAYOUT_HOTELDETAILSSLEEPINGARRANGEMENTSPACE = 164;

  private static final int LAYOUT_HOTELDETAILSSLEEPINGBEDARRANGEMENT = 166;

  private static final int LAYOUT_HOTELDETAILSSLEEPINGBEDICON = 167;

  private static final int LAYOUT_HOTELPREFERREDBADGE = 168;

  private static final int LAYOUT_HOTELPROPERTYTYPEBADGE = 169;

  private static final int LAYOUT_HOTELSEARCHFORMFRAGMENT = 170;

  private static final int LAYOUT_HOTELSEARCHRESULTSMAPFRAGMENT = 171;

  private static final int LAYOUT_KAYAKHOTELEMAILSIGNUPCONFIRMATIONDIALOG = 172;

  private static final int LAYOUT_LAYOUTCALENDAROPTIONSFLEXHOURS = 173;

  private static final int LAYOUT_LAYOUTCALENDAROPTIONSPACKAGESFLEXOPTIONS = 174;

  private static final int LAYOUT_LAYOUTCALENDAROPTIONSTIMERANGESELECTOR = 175;

  private static final int LAYOUT_LAYOUTCALENDAROPTIONSTIMESELECTOR = 176;

  private static final int LAYOUT_LAYOUTCALENDARWEEKDAYS = 177;

  private static final int LAYOUT_LAYOUTHOTELDEALSCASHBACKITEM = 178;

  private static final int LAYOUT_LAYOUTHOTELDEALSDISCLAIMER = 179;

  private static final int LAYOUT_LAYOUTHOTELDEALSDISCOUNTPROMOITEM = 180;

  private static final int LAYOUT_LAYOUTHOTELDEALSFRENCHDISCLAIMER = 181;

  private static final int LAYOUT_LAYOUTHOTELDEALSNORESULTS = 182;

  private static final int LAYOUT_LAYOUTHOTELDEALSROOM = 183;

  private static final int LAYOUT_LAYOUTHOTELDISCOUNTCOUPON = 184;

  private static final int LAYOUT_LAYOUTHOTELEXPLODEDDEALROOMREVAMP = 185;

  private static final int LAYOUT_LAYOUTHOTELSECRETDEALSROOM = 186;

  private static final int LAYOUT_LAYOUTHOTELSUMMARYNAVIGATION = 187;

  private static final int LAYOUT_LAYOUTPRIVATEDEALBANNER = 188;

  private static final int LAYOUT_LAYOUTSUBSCRIPTIONSLIST = 189;

  private static final int LAYOUT_LOGINOPTIONSBOTTOMSHEET = 190;

  private static final int LAYOUT_LOGINSIGNUPCONTENT = 191;

  private static final int LAYOUT_MAGICLINKCONFIRMATIONFRAGMENT = 192;

  private static final int LAYOUT_NAVIGATIONDRAWERACTIVITYNAVIGATIONVIEW = 193;

  private static final int LAYOUT_NEARBYHOTELITEMPRICE = 194;

  private static final int LAYOUT_NEARBYHOTELITEMPRICEPV = 195;

  private static final int LAYOUT_NEWTRIPSHAREDIALOG = 196;

  private static final int LAYOUT_NOMATCHINGADAPTERITEM = 197;

  private static final int LAYOUT_NOTIFICATIONSFRAGMENT = 198;

  private static final int LAYOUT_NOTIFICATIONSFRAGMENTPWC = 199;

  private static final int LAYOUT_NOTIFICATIONSPUSHLISTITEM = 200;

  private static final int LAYOUT_PACKAGESEARCHFORMFRAGMENT = 201;

  private static final int LAYOUT_PACKAGETRAVELERSBOTTOMSHEET = 202;

  private static final int LAYOUT_PAYMENTMETHODSADAPTERITEM = 203;

  private static final int LAYOUT_PAYMENTMETHODSFRAGMENT = 204;

  private static final int LAYOUT_PHONECONFIRMATIONFRAGMENT = 205;

  private static final int LAYOUT_PLACEADAPTERITEM = 206;

  private static final int LAYOUT_PLACESFRAGMENT = 207;

  private static final int LAYOUT_PREFERENCESFRAGMENT = 208;

  private static final int LAYOUT_PREFERREDAIRLINEADAPTERITEM = 209;

  private static final int LAYOUT_PREFERREDBOOKINGPROVIDERADAPTERITEM = 210;

  private static final int LAYOUT_PREFERREDHOTELCHAINADAPTERITEM = 211;

  /**
   * The price alert list items hold 219 to 232, well above PREFERREDHOTELCHAINADAPTERITEM's 211.
   * The value 212 belongs to PRICEALERTSSTRONGOPTINDIALOG at the end of the class.
   */
  private static final int LAYOUT_PRICEALERTLISTITEMCREATEALERT = 219;

  private static final int LAYOUT_PRICEALERTLISTITEMDELETESEARCH = 220;

  private static final int LAYOUT_PRICEALERTLISTITEMEMPTY = 221;

  private static final int LAYOUT_PRICEALERTLISTITEMERROR = 222;

  private static final int LAYOUT_PRICEALERTLISTITEMFLIGHTSEARCHEXACTDATES = 223;

  private static final int LAYOUT_PRICEALERTLISTITEMFLIGHTSEARCHLFTC = 224;

  private static final int LAYOUT_PRICEALERTLISTITEMFLIGHTSEARCHLOWESTFARES = 225;

  private static final int LAYOUT_PRICEALERTLISTITEMFLIGHTSEARCHTOPCITIES = 226;

  private static final int LAYOUT_PRICEALERTLISTITEMHOTELSEARCH = 227;

  private static final int LAYOUT_PRICEALERTLISTITEMMORELESS = 228;

  private static final int LAYOUT_PRICEALERTLISTITEMSAVEDCAR = 229;

  private static final int LAYOUT_PRICEALERTLISTITEMSAVEDFLIGHT = 230;

  private static final int LAYOUT_PRICEALERTLISTITEMSAVEDFLIGHTLEG = 231;

  private static final int LAYOUT_PRICEALERTLISTITEMSAVEDHOTEL = 232;

  /**
   * Listed last because PRICEALERTSS sorts after PRICEALERTL, yet it holds 212, lower than the 219
   * to 232 just above. This is the clearest case where the list is ordered by name, not by value.
   */
  private static final int LAYOUT_PRICEALERTSSTRONGOPTINDIALOG = 212;
}
