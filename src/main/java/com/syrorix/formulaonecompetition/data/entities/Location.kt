package com.syrorix.formulaonecompetition.data.entities

// Every parameter has a default, so a no-arg constructor is generated as well
class Location(  var lat: Float = 0f,  var long: Float = 0f,  var locality: String = "" ,  var country: String = "" )
